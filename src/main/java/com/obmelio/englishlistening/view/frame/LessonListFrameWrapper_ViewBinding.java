/*
 * Binds the RecyclerView field of LessonListFrameWrapper from the inflated view and nulls it again
 * on unbind. refreshLayout is not bound here.
 */
package com.obmelio.englishlistening.view.frame;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelio.englishlistening.R;

public class LessonListFrameWrapper_ViewBinding implements Unbinder {
  private LessonListFrameWrapper target;

  @UiThread
  public LessonListFrameWrapper_ViewBinding(LessonListFrameWrapper target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_lesson_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonListFrameWrapper target = this.target;
    // target is nulled after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
