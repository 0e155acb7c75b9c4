package fragments;

import android.content.Context;
import android.view.View;

import app.lesson.ui.LessonListView;
import ui.BaseView;

/**
 * The search page MainActivity pushes from the toolbar: one lesson list fed by the query.
 */
public class SearchFragment extends BaseView
{
    private final LessonListView listView;

    public SearchFragment(Context context)
    {
        super(context);
        listView = LessonListView.newDefault(context);
    }

    @Override
    protected View createView()
    {
        return listView.getView();
    }

    public void search(String query)
    {
        listView.setSearchQuery(query);
    }

    public void filter(String query)
    {
        listView.filterByQuery(query);
    }

    public void setPlayingKey(String key)
    {
        listView.onItemUpdated(key);
    }
}
