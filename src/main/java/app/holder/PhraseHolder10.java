package app.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one transcript line view (view type 13 of EpisodeAdapter).
 */
public class PhraseHolder10 extends RecyclerView.ViewHolder {
	public PhraseHolder10(View itemView) {
		super(itemView);
	}
}
