/*
 * Shows the headset-control settings view and keeps one rewind time in step across three places:
 * the text field, the static LanguageDirection.delayMillis value and AppPreferences. On creation
 * the stored time is loaded into the static field and into the input. After that, every edit
 * parses the text, stores and persists the new value, and rewrites the two click labels.
 */
package app.lesson.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obmelio.englishlistening.R;

import app.res2.AppPreferences;
import app.util.AppUtils;
import app.util.LanguageDirection;

public class HeadsetControlDialog extends FrameLayout {

    TextView singleClickText;
    TextView doubleClickText;
    EditText rewindTimeInput;

    public HeadsetControlDialog(Context context) {
        super(context);
        initViews();
    }

    private void initViews(){
        View contentView = inflate(getContext(), R.layout.headset_control_dialog, null);
        addView(contentView);
        rewindTimeInput = contentView.findViewById(R.id.edt_time_rewind_headset_dialog);
        singleClickText = contentView.findViewById(R.id.txt_single_click_headset_control_dialog);
        doubleClickText = contentView.findViewById(R.id.txt_double_click_headset_control_dialog);
        // Loaded before updateTimeLabels and setText, because both of them read the static field.
        LanguageDirection.delayMillis = AppPreferences.getInstance().getRewindTime();
        updateTimeLabels();
        rewindTimeInput.setText(String.valueOf(LanguageDirection.delayMillis));
        rewindTimeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text that AppUtils.isInteger rejects falls back to the default resource value.
                // That default is persisted while the field keeps showing the typed text.
                if(AppUtils.isInteger(editable.toString())){
                    LanguageDirection.delayMillis = Integer.parseInt(editable.toString());
                }else{
                    LanguageDirection.delayMillis = getResources().getInteger(R.integer.default_media_rewind_time);
                }
                AppPreferences.getInstance().setRewindTime(LanguageDirection.delayMillis);
                updateTimeLabels();
            }
        });
        rewindTimeInput.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
                // Returning false leaves the touch unconsumed, so the EditText still handles it
                // normally after becoming focusable.
                return false;
            }
        });
    }

    /**
     * Each run of digits in a label is replaced. With delayMillis 10, a single-click label
     * containing 5 reads 10 and the double-click label reads 20; a label with no digits is left
     * unchanged.
     */
    private void updateTimeLabels(){
        singleClickText.setText(singleClickText.getText().toString().replaceAll("\\d+", String.valueOf(LanguageDirection.delayMillis)));
        doubleClickText.setText(doubleClickText.getText().toString().replaceAll("\\d+", String.valueOf(LanguageDirection.delayMillis * 2)));
    }
}
