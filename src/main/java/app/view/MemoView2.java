package app.view;

import android.content.Context;

import java.util.List;

import app.model.Course;

/**
 * The memo list (MemoFragment), as MemoSyncPresenter drives it.
 */
public interface MemoView2 {
    void showMemos(List<Course> memos);

    void hideRefreshing();

    void showToast(int messageRes);

    Context getContext();
}
