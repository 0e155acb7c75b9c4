package app.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one transcript line view (view type 7 of EpisodeAdapter).
 */
public class PhraseHolder4 extends RecyclerView.ViewHolder {
	public PhraseHolder4(View itemView) {
		super(itemView);
	}
}
