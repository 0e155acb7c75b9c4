/*
 * Stacks a LibraryFragment above a LessonListView inside one NestedScrollView, so both scroll as a
 * single page, and search forwards each query to both. The constructor turns off the library
 * view's auto-load and the list's pull-to-refresh, so both show results only for queries passed
 * in.
 */
package fragments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import app.lesson.ui.LessonListView;
import library.LibraryFragment;
import ui.BaseView;

/**
 * The search page MainActivity pushes from the toolbar: the programs and categories found, then
 * the lessons, in one scrolling page fed by the query.
 */
public class SearchFragment extends BaseView
{
    private final LibraryFragment programView;
    private final LessonListView listView;

    public SearchFragment(Context context)
    {
        super(context);
        programView = new LibraryFragment(context);
        programView.setAutoLoad(false);
        listView = LessonListView.newDefault(context);
        listView.setRefreshEnabled(false);
    }

    @Override
    protected View createView()
    {
        LinearLayout pages = new LinearLayout(getContext2());
        pages.setOrientation(LinearLayout.VERTICAL);
        // Both children use WRAP_CONTENT height so the scroll view measures their full length and
        // scrolls them together.
        pages.addView(programView.getView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        pages.addView(listView.getView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // NestedScrollView takes one direct child, so the two views go into a LinearLayout first.
        NestedScrollView scrollView = new NestedScrollView(getContext2());
        scrollView.addView(pages);
        return scrollView;
    }

    public void search(String query)
    {
        programView.setQuery(query);
        listView.setSearchQuery(query);
    }

    public void filter(String query)
    {
        listView.onItemUpdated(query);
    }

    public void setPlayingKey(String key)
    {
        listView.filterByQuery(key);
    }
}
