package app.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one transcript line view (view type 26 of EpisodeAdapter).
 */
public class PhraseHolder23 extends RecyclerView.ViewHolder {
	public PhraseHolder23(View itemView) {
		super(itemView);
	}
}
