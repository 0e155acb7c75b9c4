package app.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one transcript line view (view type 14 of EpisodeAdapter).
 */
public class PhraseHolder11 extends RecyclerView.ViewHolder {
	public PhraseHolder11(View itemView) {
		super(itemView);
	}
}
