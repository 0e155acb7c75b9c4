package app.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the empty spacer view of EpisodeAdapter.
 */
public class SpaceHolder extends RecyclerView.ViewHolder {
	public SpaceHolder(View itemView) {
		super(itemView);
	}
}
