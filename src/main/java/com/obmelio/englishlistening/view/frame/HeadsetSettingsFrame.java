/*
 * Shows the headset control settings: the frame inflates a layout, binds three views and edits one
 * number, the rewind time. The value is loaded from PreferenceManager into the static
 * DialogTheme.rewindTime and shown in the edit field. Each edit writes it back to both places and
 * rewrites the two hint texts from it.
 */
package com.obmelio.englishlistening.view.frame;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.PreferenceManager;
import com.obmelio.englishlistening.common.util.DialogTheme;
import com.obmelio.englishlistening.common.util.KeyboardHelper;

public class HeadsetSettingsFrame extends FrameLayout {
    @BindView(R.id.edt_time_rewind_headset_dialog)
    EditText edtTimeRewind;

    @BindView(R.id.txt_single_click_headset_control_dialog)
    TextView txtSingleClick;

    @BindView(R.id.txt_double_click_headset_control_dialog)
    TextView txtDoubleClick;

    public HeadsetSettingsFrame(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // With a null root the layout's own layout_ attributes are not applied; addView then gives
        // it this FrameLayout's default parameters.
        View view = inflate(getContext(), R.layout.headset_control_dialog, null);
        addView(view);

        // Must run before any field is used below, since the three fields are null until bound;
        // the inflated child, not this frame, is the root that is searched.
        ButterKnife.bind(this, view);

        // Loading the stored value before updateClickHints makes the hints show it on first
        // display.
        DialogTheme.rewindTime = PreferenceManager.getInstance().getMediaRewindTime();
        updateClickHints();

        // The text is set before the watcher is added, so this initial value does not trigger a
        // save.
        edtTimeRewind.setText(String.valueOf(DialogTheme.rewindTime));
        edtTimeRewind.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text rejected by isNumeric falls back to the resource default, which is then
                // saved even though the field keeps showing the rejected text.
                if (KeyboardHelper.isNumeric(s.toString())) {
                    DialogTheme.rewindTime = Integer.parseInt(s.toString());
                } else {
                    DialogTheme.rewindTime = getResources().getInteger(R.integer.default_media_rewind_time);
                }
                PreferenceManager.getInstance().setMediaRewindTime(DialogTheme.rewindTime);
                updateClickHints();
            }
        });
        edtTimeRewind.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.setFocusable(true);
                v.setFocusableInTouchMode(true);
                // Returning false lets the EditText still handle the touch itself, placing the
                // cursor as usual.
                return false;
            }
        });
    }

    private void updateClickHints() {
        // Every run of digits in the current text is replaced, so each update overwrites the
        // previous number; with rewindTime 5, "rewind 10 seconds" becomes "rewind 5 seconds", and
        // the double-click hint gets 10.
        txtSingleClick.setText(txtSingleClick.getText().toString().replaceAll("\\d+", String.valueOf(DialogTheme.rewindTime)));
        txtDoubleClick.setText(txtDoubleClick.getText().toString().replaceAll("\\d+", String.valueOf(DialogTheme.rewindTime * 2)));
    }
}
