package dialog;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/**
 * An AppCompatDialog whose window feature is chosen by setStyle.
 */
public class AppDialog extends AppCompatDialog
{
    public AppDialog(Context context, int theme)
    {
        super(context, theme);
    }

    public void setStyle(int feature)
    {
        supportRequestWindowFeature(feature);
    }
}
