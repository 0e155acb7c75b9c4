/*
 * A RecyclerView holder whose row can switch between a theme colour and the theme's regular
 * background.
 */
package app.lesson.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.IconTheme;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    private boolean highlighted;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public void setHighlighted(boolean value) {
        // Work happens only when the state changes; for example, calling with true twice paints
        // the colour once.
        if (highlighted != value) {
            IconTheme theme = IconTheme.getInstance();
            if (value) {
                itemView.setBackgroundColor(theme.getColor(8));
            } else {
                theme.applyBackground(itemView);
            }
            highlighted = value;
        }
    }
}
