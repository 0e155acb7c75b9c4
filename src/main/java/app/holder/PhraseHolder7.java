package app.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one transcript line view (view type 10 of EpisodeAdapter).
 */
public class PhraseHolder7 extends RecyclerView.ViewHolder {
	public PhraseHolder7(View itemView) {
		super(itemView);
	}
}
