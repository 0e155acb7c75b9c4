/*
 * Wraps a GlosbeDeclensionItem as a RecyclerView view holder, exposing it typed so adapters bind
 * it without casting.
 */
package holder;

import androidx.recyclerview.widget.RecyclerView;

import com.obmelio.englishlistening.view.frame.translate.glosbe.GlosbeDeclensionItem;

public class DeclensionHolder extends RecyclerView.ViewHolder {
    public final GlosbeDeclensionItem view;

    public DeclensionHolder(GlosbeDeclensionItem view) {
        super(view);
        this.view = view;
    }
}
