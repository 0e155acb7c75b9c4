/*
 * Connects the RSS import fragment's recycler view field to its view in an inflated layout, and
 * nulls it again on unbind. The lookup throws if the id is missing or the view is not a
 * RecyclerView.
 */
package com.obmelio.englishlistening.view.frame;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelio.englishlistening.R;

public class RssImportFrameWrapper_ViewBinding implements Unbinder {
    private RssImportFrameWrapper target;

    public RssImportFrameWrapper_ViewBinding(RssImportFrameWrapper target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_rss_import, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RssImportFrameWrapper target = this.target;
        // Only one unbind is allowed; a second one throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
