/*
 * Wraps a GlosbePhraseFrame as a RecyclerView view holder, exposing it typed so adapters bind it
 * without casting.
 */
package holder;

import androidx.recyclerview.widget.RecyclerView;

import com.obmelio.englishlistening.view.frame.translate.glosbe.GlosbePhraseFrame;

public class PhraseHolder extends RecyclerView.ViewHolder {
    public final GlosbePhraseFrame view;

    public PhraseHolder(GlosbePhraseFrame view) {
        super(view);
        this.view = view;
    }
}
