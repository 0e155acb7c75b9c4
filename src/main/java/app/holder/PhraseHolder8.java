package app.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one transcript line view (view type 11 of EpisodeAdapter).
 */
public class PhraseHolder8 extends RecyclerView.ViewHolder {
	public PhraseHolder8(View itemView) {
		super(itemView);
	}
}
