/*
 * A frame around an inflated radio button and label that implements Checkable by passing every
 * check call to the inner radio button. Containers that drive Checkable views therefore check or
 * uncheck the visible radio button directly. getTextView lets callers set the label.
 */
package com.obmelio.englishlistening.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.obmelio.englishlistening.R;

public class RadioItem extends FrameLayout implements Checkable {
    AppCompatRadioButton radioButton;
    TextView textView;

    public RadioItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.radio_list_item, null);
        radioButton = (AppCompatRadioButton) view.findViewById(R.id.raiobutton_radio_list_item);
        this.textView = (TextView) view.findViewById(R.id.text_radio_list_item);
        // Set by hand because inflating with a null parent drops the root's XML layout params; the
        // item fills the frame's width and wraps its height.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(view);
    }

    public TextView getTextView() {
        return this.textView;
    }

    @Override
    public boolean isChecked() {
        return radioButton.isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        radioButton.setChecked(checked);
    }

    @Override
    public void toggle() {
        // Flips the inner button's state directly rather than relying on the button's own toggle
        // method.
        radioButton.setChecked(!radioButton.isChecked());
    }
}
