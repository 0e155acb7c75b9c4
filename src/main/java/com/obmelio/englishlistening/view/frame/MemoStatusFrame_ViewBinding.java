/*
 * Binds the four count TextViews of MemoStatusFrame (new, learned, due for review and total) from
 * its layout and nulls them again on unbind.
 */
package com.obmelio.englishlistening.view.frame;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelio.englishlistening.R;

public class MemoStatusFrame_ViewBinding implements Unbinder {
  private MemoStatusFrame target;

  @UiThread
  public MemoStatusFrame_ViewBinding(MemoStatusFrame target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time when an id is missing or the view has another
    // type, so the fields are never silently left null.
    target.newCardsView = Utils.findRequiredViewAsType(source, R.id.txt_new_cards_memo_status, "field 'newCardsView'", TextView.class);
    target.learnedView = Utils.findRequiredViewAsType(source, R.id.txt_learned_phrase_cards_memo_status, "field 'learnedView'", TextView.class);
    target.dueView = Utils.findRequiredViewAsType(source, R.id.txt_due_for_review_cards_memo_status, "field 'dueView'", TextView.class);
    target.totalView = Utils.findRequiredViewAsType(source, R.id.txt_total_cards_memo_status, "field 'totalView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemoStatusFrame target = this.target;
    // target is nulled after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newCardsView = null;
    target.learnedView = null;
    target.dueView = null;
    target.totalView = null;
  }
}
