/*
 * Wraps a plain TextView as a RecyclerView view holder, exposing it typed for binding.
 */
package holder;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.TextView;

public class HeaderHolder extends RecyclerView.ViewHolder {
    public final TextView view;

    public HeaderHolder(TextView view) {
        super(view);
        this.view = view;
    }
}
