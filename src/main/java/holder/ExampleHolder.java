/*
 * Wraps a GlosbeExampleItem as a RecyclerView view holder, exposing it typed so adapters bind it
 * without casting.
 */
package holder;

import androidx.recyclerview.widget.RecyclerView;

import com.obmelio.englishlistening.view.frame.translate.glosbe.GlosbeExampleItem;

public class ExampleHolder extends RecyclerView.ViewHolder {
    public final GlosbeExampleItem view;

    public ExampleHolder(GlosbeExampleItem view) {
        super(view);
        this.view = view;
    }
}
