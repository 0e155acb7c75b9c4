package app.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one transcript line view (view type 23 of EpisodeAdapter).
 */
public class PhraseHolder20 extends RecyclerView.ViewHolder {
	public PhraseHolder20(View itemView) {
		super(itemView);
	}
}
