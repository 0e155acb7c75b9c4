/*
 * Wraps an item view for RecyclerView, with no view lookups or extra state.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class StubViewHolder extends RecyclerView.ViewHolder {
    public StubViewHolder(final View itemView) {
        super(itemView);
    }

}
