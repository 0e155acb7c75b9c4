/*
 * Binds the single RecyclerView of an RssListFrameWrapper from its source view and clears it again
 * in unbind, which throws if called a second time.
 */
package com.obmelio.englishlistening.view.frame;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.obmelio.englishlistening.R;

public class RssListFrameWrapper_ViewBinding implements Unbinder {
  private RssListFrameWrapper target;

  public RssListFrameWrapper_ViewBinding(RssListFrameWrapper target, View source) {
    this.target = target;

    target.recyclerView = butterknife.internal.Utils.c(source, R.id.recycler_view_lesson_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RssListFrameWrapper target = this.target;
    // Target is nulled on the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
