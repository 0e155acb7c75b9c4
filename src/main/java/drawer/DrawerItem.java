package drawer;

import android.view.View;
import android.view.ViewGroup;

/**
 * One row of the navigation drawer list.
 */
public abstract class DrawerItem
{
    /** The key handed to DrawerAdapter.OnItemClickListener, or -1 for rows that are not clickable. */
    public int getKey()
    {
        return -1;
    }

    public boolean isSelectable()
    {
        return getKey() >= 0;
    }

    public abstract View createView(ViewGroup parent);

    public abstract void bindView(View view, boolean selected);
}
