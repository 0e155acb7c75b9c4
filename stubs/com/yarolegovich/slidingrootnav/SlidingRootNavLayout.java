// Stand-in for SlidingRootNav's SlidingRootNavLayout (com.yarolegovich:sliding-root-nav is not
// served): a working drawer with the menu beside the content.
package com.yarolegovich.slidingrootnav;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.yarolegovich.slidingrootnav.callback.DragStateListener;
import com.yarolegovich.slidingrootnav.transform.RootTransformation;

import java.util.List;

/**
 * The menu lies under the content, which moves right by the drag distance as the menu opens; the
 * transformations act on the menu view as it opens. The menu opens by a drag from the left edge of
 * the content and closes by a drag to the left or a tap on the content.
 */
public class SlidingRootNavLayout extends FrameLayout implements SlidingRootNav {

    private static final long ANIMATION_MILLIS = 250;

    private View menuView;
    private View contentView;
    private int dragDistance;
    private List<RootTransformation> transformations;
    private List<DragStateListener> dragStateListeners;
    /** Told of every move and rest, as the drawer toggle needs. */
    DrawerLayout.DrawerListener drawerListener;

    private final int touchSlop;
    private final int edgeSize;
    private float progress;
    private boolean opened;
    private boolean locked;
    private ValueAnimator animator;

    private float downX;
    private float downY;
    private float downProgress;
    private boolean downOnContent;
    private boolean dragging;

    SlidingRootNavLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        edgeSize = (int) (24 * context.getResources().getDisplayMetrics().density);
    }

    void setUp(View menuView, View contentView, int dragDistance, List<RootTransformation> transformations,
            List<DragStateListener> dragStateListeners, boolean opened) {
        this.menuView = menuView;
        this.contentView = contentView;
        this.dragDistance = Math.max(1, dragDistance);
        this.transformations = transformations;
        this.dragStateListeners = dragStateListeners;
        this.opened = opened;
        setProgress(opened ? 1f : 0f);
    }

    @Override
    public SlidingRootNavLayout getLayout() {
        return this;
    }

    @Override
    public void openMenu() {
        settle(true);
    }

    @Override
    public void closeMenu() {
        settle(false);
    }

    @Override
    public boolean isMenuOpened() {
        return opened;
    }

    @Override
    public void setMenuLocked(boolean locked) {
        this.locked = locked;
    }

    boolean isMenuLocked() {
        return locked;
    }

    private void setProgress(float value) {
        progress = Math.max(0f, Math.min(1f, value));
        contentView.setTranslationX(progress * dragDistance);
        menuView.setVisibility(progress > 0f ? View.VISIBLE : View.INVISIBLE);
        for (RootTransformation transformation : transformations) {
            transformation.transform(progress, menuView);
        }
        if (drawerListener != null) {
            drawerListener.onDrawerSlide(this, progress);
        }
    }

    /** Animates to open or closed; the drag state listeners hear the start and the rest. */
    private void settle(final boolean open) {
        if (animator != null) {
            animator.cancel();
        }
        opened = open;
        if (!dragging) {
            for (DragStateListener listener : dragStateListeners) {
                listener.onDragStart();
            }
        }
        dragging = false;
        float target = open ? 1f : 0f;
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration((long) (ANIMATION_MILLIS * Math.abs(target - progress)));
        animator.addUpdateListener(animation -> setProgress((Float) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                setProgress(open ? 1f : 0f);
                if (drawerListener != null) {
                    if (open) {
                        drawerListener.onDrawerOpened(SlidingRootNavLayout.this);
                    } else {
                        drawerListener.onDrawerClosed(SlidingRootNavLayout.this);
                    }
                }
                for (DragStateListener listener : dragStateListeners) {
                    listener.onDragEnd(open);
                }
            }
        });
        animator.start();
    }

    private boolean onContent(MotionEvent event) {
        return event.getX() >= contentView.getLeft() + contentView.getTranslationX();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (locked || contentView == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downProgress = progress;
                downOnContent = onContent(event);
                dragging = false;
                // While open, a touch on the content belongs to the drawer (a tap closes it).
                return progress > 0f && downOnContent;
            case MotionEvent.ACTION_MOVE:
                if (isDrag(event)) {
                    startDrag();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked || contentView == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && isDrag(event)) {
                    startDrag();
                }
                if (dragging) {
                    setProgress(downProgress + (event.getX() - downX) / dragDistance);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    settle(progress > 0.5f);
                } else if (progress > 0f && downOnContent) {
                    // A tap on the content closes the menu.
                    settle(false);
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * A mostly sideways move past the touch slop: while closed, one to the right that began at the
     * left edge of the content; while open, any.
     */
    private boolean isDrag(MotionEvent event) {
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        boolean fromEdge = downProgress == 0f && downX - contentView.getLeft() < edgeSize && dx > 0;
        return Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && (fromEdge || downProgress > 0f);
    }

    private void startDrag() {
        if (dragging) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        dragging = true;
        downProgress = progress;
        getParent().requestDisallowInterceptTouchEvent(true);
        for (DragStateListener listener : dragStateListeners) {
            listener.onDragStart();
        }
    }
}
