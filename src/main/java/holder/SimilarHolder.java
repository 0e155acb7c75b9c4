/*
 * Wraps a GlosbeSimilarItem as a RecyclerView view holder, exposing it typed so adapters bind it
 * without casting.
 */
package holder;

import androidx.recyclerview.widget.RecyclerView;

import com.obmelio.englishlistening.view.frame.translate.glosbe.GlosbeSimilarItem;

public class SimilarHolder extends RecyclerView.ViewHolder {
    public final GlosbeSimilarItem view;

    public SimilarHolder(GlosbeSimilarItem view) {
        super(view);
        this.view = view;
    }
}
