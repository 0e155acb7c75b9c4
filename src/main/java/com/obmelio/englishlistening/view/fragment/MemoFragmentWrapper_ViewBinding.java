/*
 * Fills MemoFragmentWrapper's view fields from an inflated layout, ties its three buttons to their
 * click methods, and undoes both in unbind. The constructor looks up each id in source and assigns
 * the typed view to the target; if a view is missing or of the wrong type, the lookup throws, and
 * the quoted field text goes into the message. Clicks go through DebouncingOnClickListener, which
 * drops quick repeat clicks. The button views are kept so unbind can detach their listeners after
 * it clears the target's fields.
 */
package com.obmelio.englishlistening.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.frame.MemoStatusFrame;
import com.obmelio.englishlistening.view.widget.CustomTextButton;

public class MemoFragmentWrapper_ViewBinding implements Unbinder {
  private MemoFragmentWrapper target;

  /**
   * The three button views are kept only so unbind can remove their click listeners.
   */
  private View viewSync;

  private View viewLearn;

  private View viewIncrease;

  public MemoFragmentWrapper_ViewBinding(final MemoFragmentWrapper target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_memo_fragment, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh_memo_fragment, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loadmoreIndicator = Utils.findRequiredView(source, R.id.avloading_memo_fragment, "field 'loadmoreIndicator'");
    // A single lookup serves both the field and the click method, so the description names both
    // for the error message.
    view = Utils.findRequiredView(source, R.id.btn_sync_memo_fragment, "field 'btnSync' and method 'syncMemosClick'");
    target.btnSync = Utils.castView(view, R.id.btn_sync_memo_fragment, "field 'btnSync'", CustomTextButton.class);
    viewSync = view;
    // The anonymous listener holds the final target and forwards each accepted click to
    // syncMemosClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.syncMemosClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_study_memo_fragment, "field 'btnLearn' and method 'onLearnClick'");
    target.btnLearn = Utils.castView(view, R.id.btn_study_memo_fragment, "field 'btnLearn'", CustomTextButton.class);
    viewLearn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLearnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_increase_memo_fragment, "field 'btnIncrease' and method 'onDayPlus'");
    target.btnIncrease = Utils.castView(view, R.id.btn_increase_memo_fragment, "field 'btnIncrease'", CustomTextButton.class);
    viewIncrease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDayPlus();
      }
    });
    target.memoStatusFrame = Utils.findRequiredViewAsType(source, R.id.memo_status_frame_memo_fragment, "field 'memoStatusFrame'", MemoStatusFrame.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message_memo_fragment, "field 'txtMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    MemoFragmentWrapper target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.loadmoreIndicator = null;
    target.btnSync = null;
    target.btnLearn = null;
    target.btnIncrease = null;
    target.memoStatusFrame = null;
    target.txtMessage = null;

    // Removing the listeners drops the anonymous classes' references to the old target, so the
    // buttons no longer call into it.
    viewSync.setOnClickListener(null);
    viewSync = null;
    viewLearn.setOnClickListener(null);
    viewLearn = null;
    viewIncrease.setOnClickListener(null);
    viewIncrease = null;
  }
}
