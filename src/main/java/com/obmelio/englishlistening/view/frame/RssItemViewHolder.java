/*
 * Holds an RssItemFrame in a list and fills it from a Notice.
 */
package com.obmelio.englishlistening.view.frame;

import android.view.View;
import android.view.ViewGroup;

import app.model.Notice;
import app.lesson.ui.ItemViewHolder;

public class RssItemViewHolder extends ItemViewHolder {

    private Notice model;

    public RssItemViewHolder(ViewGroup parent) {
        super(parent);
        init();
    }

    private RssItemFrame itemFrame;

    private void init() {
        // The cast requires the ItemViewHolder base to have created an RssItemFrame as itemView.
        itemFrame = (RssItemFrame) itemView;
    }

    public View getImageView(){
        return itemFrame.imageView;
    }

    public void bind(Notice model) {
        this.model = model;
        itemFrame.setValue(model);
    }
}
