/*
 * Wraps an item view for RecyclerView with no extra fields or binding.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class BareViewHolder extends RecyclerView.ViewHolder{
    public BareViewHolder(View itemView) {
        super(itemView);
    }
}
