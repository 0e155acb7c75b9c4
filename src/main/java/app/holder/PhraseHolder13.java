package app.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one transcript line view (view type 16 of EpisodeAdapter).
 */
public class PhraseHolder13 extends RecyclerView.ViewHolder {
	public PhraseHolder13(View itemView) {
		super(itemView);
	}
}
