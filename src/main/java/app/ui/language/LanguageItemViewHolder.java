/*
 * Row holder whose item view is a TextView; setLabel writes text into it.
 */
package app.ui.language;

import android.widget.TextView;

import app.lesson.ui.ItemViewHolder;

public class LanguageItemViewHolder extends ItemViewHolder {
    public LanguageItemViewHolder(TextView parent) {
        super(parent);
    }

    public void setLabel(String label) {
        ((TextView) itemView).setText(label);
    }
}
