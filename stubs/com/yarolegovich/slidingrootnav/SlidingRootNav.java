// Stand-in for SlidingRootNav's SlidingRootNav (com.yarolegovich:sliding-root-nav is not served):
// the drawer that SlidingRootNavBuilder.inject puts around the activity's content.
package com.yarolegovich.slidingrootnav;

public interface SlidingRootNav {

    /** The drawer's view: the menu and the content, so menu views are found through it. */
    SlidingRootNavLayout getLayout();

    void openMenu();

    void closeMenu();

    /** True while the menu is open or opening. */
    boolean isMenuOpened();

    /** While locked, the menu cannot be dragged or toggled open or closed by the user. */
    void setMenuLocked(boolean locked);
}
