package app.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one transcript line view (view type 6 of EpisodeAdapter).
 */
public class PhraseHolder3 extends RecyclerView.ViewHolder {
	public PhraseHolder3(View itemView) {
		super(itemView);
	}
}
