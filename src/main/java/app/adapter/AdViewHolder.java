/*
 * Plain holder for ad rows; it wraps the ad container view.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class AdViewHolder extends RecyclerView.ViewHolder {
	public AdViewHolder(View itemView) {
		super(itemView);
	}
}
