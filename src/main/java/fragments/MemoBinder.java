package fragments;

import app.presenter.MemoSyncPresenter;

/**
 * Assigns a MemoSyncPresenter to a MemoFragment's package-private presenter field.
 */
public final class MemoBinder
{
    public static void setPresenter(MemoFragment target, MemoSyncPresenter presenter)
    {
        target.presenter = presenter;
    }
}
