package app.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one transcript line view (view type 12 of EpisodeAdapter).
 */
public class PhraseHolder9 extends RecyclerView.ViewHolder {
	public PhraseHolder9(View itemView) {
		super(itemView);
	}
}
