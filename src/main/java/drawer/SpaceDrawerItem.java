package drawer;

import android.view.View;
import android.view.ViewGroup;

/**
 * An empty row that separates groups of drawer items.
 */
public class SpaceDrawerItem extends DrawerItem
{
    @Override
    public View createView(ViewGroup parent)
    {
        View view = new View(parent.getContext());
        int height = (int) (16 * parent.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    @Override
    public void bindView(View view, boolean selected)
    {
    }
}
