/*
 * Holds the single video player row; it wraps the player view unchanged.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class VideoViewHolder extends RecyclerView.ViewHolder {
	public VideoViewHolder(View itemView) {
		super(itemView);
	}
}
