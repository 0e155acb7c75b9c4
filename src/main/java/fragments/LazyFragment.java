/*
 * Scroll page that can be marked pending, so that it refreshes itself once its view is created;
 * subclasses supply loadData and refresh.
 */
package fragments;

import android.content.Context;

public abstract class LazyFragment extends ScrollFragment
{
    private boolean pending;

    public LazyFragment(Context context)
    {
        super(context);
    }

    public void setPending(boolean pending)
    {
        this.pending = pending;
    }

    @Override
    protected void onViewCreated()
    {
        if (pending)
            refresh();
    }

    abstract public void loadData();

    abstract public void refresh();
}
