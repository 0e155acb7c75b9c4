// Stand-in for SlidingRootNav's DragStateListener (com.yarolegovich:sliding-root-nav is not
// served): told when the menu starts to move and where it came to rest.
package com.yarolegovich.slidingrootnav.callback;

public interface DragStateListener {
    void onDragStart();

    void onDragEnd(boolean isMenuOpened);
}
