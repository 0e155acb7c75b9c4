package app.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one transcript line view (view type 9 of EpisodeAdapter).
 */
public class PhraseHolder6 extends RecyclerView.ViewHolder {
	public PhraseHolder6(View itemView) {
		super(itemView);
	}
}
