package fragments;

import android.content.Context;

import ui.BaseView;

/**
 * A root screen with tabs: MainActivity passes the playing key, the selected tab, filters and
 * reloads to it.
 */
public abstract class TabbedFragment extends BaseView
{
    public TabbedFragment(Context context)
    {
        super(context);
    }

    public abstract void setPlayingKey(String key);

    public abstract void selectTab(int index);

    public abstract int getSelectedTab();

    public abstract void reload(boolean showProgress);

    public abstract void filter(String query);

    public abstract void applyFilters();

    public abstract void refresh();
}
