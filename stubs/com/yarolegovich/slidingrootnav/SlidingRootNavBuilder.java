// Stand-in for SlidingRootNav's SlidingRootNavBuilder, with the app's fork's inject variant that
// hands back the drawer toggle (com.yarolegovich:sliding-root-nav is not served).
package com.yarolegovich.slidingrootnav;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.yarolegovich.slidingrootnav.callback.DragStateListener;
import com.yarolegovich.slidingrootnav.transform.RootTransformation;

import java.util.ArrayList;
import java.util.List;

public class SlidingRootNavBuilder {

    /** The fork's callback (under the name the app's fork gives it) that receives the toggle. */
    public interface a_2 {
        void a(ActionBarDrawerToggle toggle);
    }

    private final Activity activity;
    private Toolbar toolbar;
    private boolean menuOpened;
    private int menuLayoutRes;
    private int dragDistanceDp = 180;
    private final List<DragStateListener> dragStateListeners = new ArrayList<>();
    private final List<RootTransformation> transformations = new ArrayList<>();

    public SlidingRootNavBuilder(Activity activity) {
        this.activity = activity;
    }

    /** The toolbar's navigation button becomes a drawer toggle that opens and closes the menu. */
    public SlidingRootNavBuilder withToolbarMenuToggle(Toolbar toolbar) {
        this.toolbar = toolbar;
        return this;
    }

    public SlidingRootNavBuilder withMenuOpened(boolean opened) {
        this.menuOpened = opened;
        return this;
    }

    public SlidingRootNavBuilder withMenuLayout(int layoutRes) {
        this.menuLayoutRes = layoutRes;
        return this;
    }

    /** How far the content moves aside when the menu is open, in dp (180 by default). */
    public SlidingRootNavBuilder withDragDistance(int dp) {
        this.dragDistanceDp = dp;
        return this;
    }

    public SlidingRootNavBuilder addDragStateListener(DragStateListener listener) {
        dragStateListeners.add(listener);
        return this;
    }

    public SlidingRootNavBuilder addRootTransformation(RootTransformation transformation) {
        transformations.add(transformation);
        return this;
    }

    /**
     * Moves the activity's content view into a new drawer, beside the menu inflated from the menu
     * layout, and puts the drawer in its place. With a toolbar, the callback gets the drawer toggle
     * made for it.
     */
    public SlidingRootNav inject(a_2 toggleCallback) {
        ViewGroup contentParent = activity.findViewById(android.R.id.content);
        View content = contentParent.getChildAt(0);
        contentParent.removeAllViews();

        SlidingRootNavLayout layout = new SlidingRootNavLayout(activity);
        View menu = LayoutInflater.from(activity).inflate(menuLayoutRes, layout, false);
        layout.addView(menu);
        if (content == null) {
            content = new View(activity);
        }
        layout.addView(content);
        int dragDistance = (int) (dragDistanceDp * activity.getResources().getDisplayMetrics().density);
        layout.setUp(menu, content, dragDistance, transformations, dragStateListeners, menuOpened);
        contentParent.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        if (toolbar != null) {
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(activity, new ToggleAdapter(activity, layout),
                    toolbar, 0, 0);
            layout.drawerListener = toggle;
            toggle.syncState();
            if (toggleCallback != null) {
                toggleCallback.a(toggle);
            }
        }
        return layout;
    }

    /**
     * The drawer toggle works on a DrawerLayout: this one is never shown and hands the toggle's
     * questions and requests on to the drawer.
     */
    private static final class ToggleAdapter extends DrawerLayout {

        private final SlidingRootNavLayout drawer;

        ToggleAdapter(Context context, SlidingRootNavLayout drawer) {
            super(context);
            this.drawer = drawer;
        }

        @Override
        public boolean isDrawerOpen(int gravity) {
            return drawer.isMenuOpened();
        }

        @Override
        public boolean isDrawerVisible(int gravity) {
            return drawer.isMenuOpened();
        }

        @Override
        public void openDrawer(int gravity) {
            drawer.openMenu();
        }

        @Override
        public void closeDrawer(int gravity) {
            drawer.closeMenu();
        }

        @Override
        public int getDrawerLockMode(int edgeGravity) {
            if (!drawer.isMenuLocked()) {
                return LOCK_MODE_UNLOCKED;
            }
            return drawer.isMenuOpened() ? LOCK_MODE_LOCKED_OPEN : LOCK_MODE_LOCKED_CLOSED;
        }
    }
}
