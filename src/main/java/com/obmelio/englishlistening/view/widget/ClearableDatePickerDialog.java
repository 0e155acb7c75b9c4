/*
 * Extends the material time picker dialog with an optional clear button in its done-button bar.
 * The button appears only if an OnClearListener was set before the view is created. Tapping it
 * notifies the current listener, if there is one, and then dismisses the dialog.
 */
package com.obmelio.englishlistening.view.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.obmelio.englishlistening.R;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

/**
 * TimePickerDialog with a clear button, shown when an {@link OnClearListener} is set.
 */
public class ClearableDatePickerDialog extends TimePickerDialog {
    private OnClearListener onClearListener;
    public static ClearableDatePickerDialog newInstance(TimePickerDialog.OnTimeSetListener callback,
                                                        int initialHour, int initialMinute, boolean is24HourMode) {
        ClearableDatePickerDialog ret = new ClearableDatePickerDialog();
        // The seconds argument is fixed at 0, so only the hour and minute come from the caller.
        ret.initialize(callback, initialHour, initialMinute, 0, is24HourMode);
        return ret;
    }
    public OnClearListener getOnClearListener() {
        return onClearListener;
    }
    public void setOnClearListener(OnClearListener onClearListener) {
        this.onClearListener = onClearListener;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = super.onCreateView(inflater, container, savedInstanceState);
        // The listener is checked only while the view is built, so setting one afterwards adds no
        // button until the view is created again.
        if (onClearListener != null) {
            LinearLayout doneBackground = (LinearLayout) ret.findViewById(R.id.mdtp_done_background);
            // Inflating against the parent with attachToRoot false gives the button LinearLayout
            // params from its XML without attaching it. Index 0 below places it before the
            // existing done controls.
            final Button clear = (Button) inflater.inflate(R.layout.date_picker_dialog_clear_button, doneBackground, false);
            clear.setTextColor(0xffff0000);
            clear.setOnClickListener(new ClearClickListener());
            doneBackground.addView(clear, 0);
        }
        return ret;
    }
    private class ClearClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The listener is read at click time, so one removed after the button exists still
            // lets the click dismiss the dialog, just without a callback.
            OnClearListener listener = getOnClearListener();
            if (listener != null) {
                listener.onClear(ClearableDatePickerDialog.this);
            }
            dismiss();
        }
    }
    public interface OnClearListener {
        void onClear(ClearableDatePickerDialog dialog);
    }
}
