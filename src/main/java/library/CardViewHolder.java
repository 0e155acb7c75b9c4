/*
 * Base row holder for the library list; the adapter fills each row from its model by calling bind.
 */
package library;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.KeyedModel;

public abstract class CardViewHolder extends RecyclerView.ViewHolder {
    public CardViewHolder(View itemView) {
        super(itemView);
    }
    abstract void bind(KeyedModel model);
}
