package app.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one transcript line view (view type 4 of EpisodeAdapter).
 */
public class PhraseHolder1 extends RecyclerView.ViewHolder {
	public PhraseHolder1(View itemView) {
		super(itemView);
	}
}
