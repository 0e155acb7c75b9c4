package app.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one transcript line view (view type 17 of EpisodeAdapter).
 */
public class PhraseHolder14 extends RecyclerView.ViewHolder {
	public PhraseHolder14(View itemView) {
		super(itemView);
	}
}
