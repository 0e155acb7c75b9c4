package app.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one transcript line view (view type 18 of EpisodeAdapter).
 */
public class PhraseHolder15 extends RecyclerView.ViewHolder {
	public PhraseHolder15(View itemView) {
		super(itemView);
	}
}
