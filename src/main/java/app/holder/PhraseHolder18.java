package app.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one transcript line view (view type 21 of EpisodeAdapter).
 */
public class PhraseHolder18 extends RecyclerView.ViewHolder {
	public PhraseHolder18(View itemView) {
		super(itemView);
	}
}
