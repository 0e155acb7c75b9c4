package app.view;

import android.content.Context;

/**
 * The translator that saves words as memos (TranslateFrame2), as MemoPresenter drives it.
 */
public interface MemoView {
    /** Whether the current word already has a memo. */
    void onMemoStateLoaded(boolean saved);

    void onMemoSaved();

    void onMemoError();

    Context getContext();
}
