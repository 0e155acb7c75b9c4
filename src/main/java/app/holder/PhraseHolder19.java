package app.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one transcript line view (view type 22 of EpisodeAdapter).
 */
public class PhraseHolder19 extends RecyclerView.ViewHolder {
	public PhraseHolder19(View itemView) {
		super(itemView);
	}
}
