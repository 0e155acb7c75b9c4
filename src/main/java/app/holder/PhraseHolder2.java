package app.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one transcript line view (view type 5 of EpisodeAdapter).
 */
public class PhraseHolder2 extends RecyclerView.ViewHolder {
	public PhraseHolder2(View itemView) {
		super(itemView);
	}
}
