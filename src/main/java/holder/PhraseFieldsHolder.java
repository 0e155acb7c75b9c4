/*
 * Wraps a PhraseFieldsFrame as a RecyclerView view holder, exposing it typed so adapters bind it
 * without casting.
 */
package holder;

import androidx.recyclerview.widget.RecyclerView;

import com.obmelio.englishlistening.view.frame.translate.PhraseFieldsFrame;

public class PhraseFieldsHolder extends RecyclerView.ViewHolder {
    public final PhraseFieldsFrame view;

    public PhraseFieldsHolder(PhraseFieldsFrame view) {
        super(view);
        this.view = view;
    }
}
