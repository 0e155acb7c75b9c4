package com.obmelio.englishlistening.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.frame.MemoStatusFrame;
import com.obmelio.englishlistening.view.widget.CustomTextButton;

/**
 * Fills the fields of MemoFragmentWrapper from the memo_fragment layout by view ID and wires the
 * three button clicks. The quoted text names the field, or field and method, that each ID serves.
 */
public class MemoFragmentWrapper_ViewBinding implements Unbinder {
  private MemoFragmentWrapper target;

  private View viewSync;

  private View viewLearn;

  private View viewIncrease;

  public MemoFragmentWrapper_ViewBinding(final MemoFragmentWrapper target, View source) {
    this.target = target;

    View view;
    target.recyclerView = c_2.c(source, R.id.recycler_view_memo_fragment, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = c_2.c(source, R.id.swiperefresh_memo_fragment, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loadmoreIndicator = c_2.b(source, R.id.avloading_memo_fragment, "field 'loadmoreIndicator'");
    // The sync button view is stored both as btnSync and in viewSync. Its click handler calls
    // syncMemosClick; the learn and increase buttons below follow the same pattern.
    view = c_2.b(source, R.id.btn_sync_memo_fragment, "field 'btnSync' and method 'syncMemosClick'");
    target.btnSync = c_2.a(view, R.id.btn_sync_memo_fragment, "field 'btnSync'", CustomTextButton.class);
    viewSync = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.syncMemosClick();
      }
    });
    view = c_2.b(source, R.id.btn_study_memo_fragment, "field 'btnLearn' and method 'onLearnClick'");
    target.btnLearn = c_2.a(view, R.id.btn_study_memo_fragment, "field 'btnLearn'", CustomTextButton.class);
    viewLearn = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onLearnClick();
      }
    });
    view = c_2.b(source, R.id.btn_increase_memo_fragment, "field 'btnIncrease' and method 'onDayPlus'");
    target.btnIncrease = c_2.a(view, R.id.btn_increase_memo_fragment, "field 'btnIncrease'", CustomTextButton.class);
    viewIncrease = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onDayPlus();
      }
    });
    // These IDs must exist in the inflated layout, because createView reads the resulting fields
    // without null checks.
    target.memoStatusFrame = c_2.c(source, R.id.memo_status_frame_memo_fragment, "field 'memoStatusFrame'", MemoStatusFrame.class);
    target.txtMessage = c_2.c(source, R.id.txt_message_memo_fragment, "field 'txtMessage'", TextView.class);
  }
}
