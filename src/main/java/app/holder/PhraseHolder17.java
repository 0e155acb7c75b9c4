package app.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one transcript line view (view type 20 of EpisodeAdapter).
 */
public class PhraseHolder17 extends RecyclerView.ViewHolder {
	public PhraseHolder17(View itemView) {
		super(itemView);
	}
}
