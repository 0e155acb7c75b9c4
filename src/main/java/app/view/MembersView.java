package app.view;

import java.util.ArrayList;
import java.util.List;

import app.model.Announcement;
import app.model.Episode;

/**
 * The library (LibraryFragment), as MembersPresenter drives it.
 */
public interface MembersView {
    void showLoading();

    /** A load has ended. */
    void showEmpty();

    void showCategories(List<Announcement> categories);

    void showPrograms(List<Episode> programs);

    /** The keys of the pinned categories. */
    void onListReceived(ArrayList<String> pinnedKeys);

    void showError(int messageRes);

    void reload();
}
