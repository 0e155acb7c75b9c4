/*
 * Holds one memo card row, keeping its root view cast to a memo item view.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.lesson.ui.MemoItemView;

class CardHolder extends RecyclerView.ViewHolder {
    public MemoItemView card;
    public CardHolder(View view) {
        super(view);
        this.card = (MemoItemView) view;
    }
}
