package app.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one transcript line view (view type 15 of EpisodeAdapter).
 */
public class PhraseHolder12 extends RecyclerView.ViewHolder {
	public PhraseHolder12(View itemView) {
		super(itemView);
	}
}
