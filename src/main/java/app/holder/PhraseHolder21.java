package app.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one transcript line view (view type 24 of EpisodeAdapter).
 */
public class PhraseHolder21 extends RecyclerView.ViewHolder {
	public PhraseHolder21(View itemView) {
		super(itemView);
	}
}
