package app.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one transcript line view (view type 19 of EpisodeAdapter).
 */
public class PhraseHolder16 extends RecyclerView.ViewHolder {
	public PhraseHolder16(View itemView) {
		super(itemView);
	}
}
