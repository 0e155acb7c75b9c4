/*
 * Wraps a GlosbeTucItemView as a RecyclerView view holder, exposing it typed so adapters bind it
 * without casting.
 */
package holder;

import androidx.recyclerview.widget.RecyclerView;

import com.obmelio.englishlistening.view.frame.translate.glosbe.GlosbeTucItemView;

public class TucHolder extends RecyclerView.ViewHolder {
    public final GlosbeTucItemView view;

    public TucHolder(GlosbeTucItemView view) {
        super(view);
        this.view = view;
    }
}
