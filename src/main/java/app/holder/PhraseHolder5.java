package app.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one transcript line view (view type 8 of EpisodeAdapter).
 */
public class PhraseHolder5 extends RecyclerView.ViewHolder {
	public PhraseHolder5(View itemView) {
		super(itemView);
	}
}
