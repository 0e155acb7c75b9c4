/*
 * Dialog fragment that builds its dialog as an AppDialog with the fragment's theme and maps the
 * DialogFragment styles onto it. Any other dialog type gets the default setup.
 */
package dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.WindowManager.LayoutParams;

import androidx.fragment.app.DialogFragment;

public class AppDialogFragment extends DialogFragment
{
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        return new AppDialog(requireContext(), getTheme());
    }

    @Override
    public void setupDialog(Dialog dialog, int style)
    {
        if (dialog instanceof AppDialog)
        {
            AppDialog appDialog = (AppDialog) dialog;
            switch (style)
            {
                case STYLE_NO_INPUT:
                    dialog.getWindow().addFlags(
                            LayoutParams.FLAG_NOT_FOCUSABLE |
                                    LayoutParams.FLAG_NOT_TOUCHABLE);
                    // falls through
                case STYLE_NO_TITLE:
                case STYLE_NO_FRAME:
                    // All three handled styles end in setStyle(1); STYLE_NORMAL matches no case
                    // and leaves an AppDialog untouched.
                    appDialog.setStyle(1);
                    break;
            }
        } else
        {
            super.setupDialog(dialog, style);
        }
    }
}
