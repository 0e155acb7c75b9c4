/*
 * Builds a horizontal row with an inflated checkbox followed by a themed title text. Each subclass
 * supplies the title string resource through getTitleStringRes. Callers read the box with
 * isChecked or set it with setCheckBoxValue, and can take a one-shot snapshot with saveState that
 * restoreState writes back once.
 */
package com.obmelio.englishlistening.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmelio.englishlistening.R;

import app.res2.AppPreferences;

import app.util.IconTheme;

public abstract class CheckboxTitleRow extends LinearLayout {
    private CheckBox checkBox;
    private TextView textView;
    private boolean isSaved;
    private boolean savedState;
    public CheckboxTitleRow(Context context) {
        super(context);
        init();
    }
    public CheckboxTitleRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        checkBox = (CheckBox) View.inflate(getContext(), R.layout.unseen_checkbox_layout, null);
        textView = new TextView(getContext());
        float textSize = getResources().getDimension(R.dimen.text_super_small);
        // getDimension already returns pixels, so the unit is PX to keep the size from being
        // scaled a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // getTitleStringRes runs from this constructor path, so a subclass must return a value
        // that does not depend on its own fields, which are not yet initialized.
        textView.setText(getTitleStringRes());
        IconTheme iconTheme = IconTheme.getInstance();
        textView.setTextColor(iconTheme.getTextColor());
        addView(checkBox);
        setPadding(0, 0, (int) getResources().getDimension(R.dimen.icon_small), 0);
        addView(textView);
        AppPreferences.getInstance();
    }
    protected abstract int getTitleStringRes();
    public boolean isChecked() {
        return checkBox.isChecked();
    }
    /**
     * Applies the snapshot only after a saveState call and then clears the flag, so a second
     * restoreState without a new save leaves the box untouched.
     */
    public void restoreState() {
        if (isSaved) {
            checkBox.setChecked(savedState);
            isSaved = false;
        }
    }
    public void saveState() {
        savedState = checkBox.isChecked();
        isSaved = true;
    }
    public void setCheckBoxValue(boolean value) {
        checkBox.setChecked(value);
    }
    @Override
    public void setEnabled(boolean enabled) {
        // Enabling a LinearLayout does not cascade to its children, so the checkbox is enabled or
        // disabled explicitly.
        super.setEnabled(enabled);
        checkBox.setEnabled(enabled);
    }
}
