package app.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one transcript line view (view type 25 of EpisodeAdapter).
 */
public class PhraseHolder22 extends RecyclerView.ViewHolder {
	public PhraseHolder22(View itemView) {
		super(itemView);
	}
}
