/*
 * Holds a value of type T and passes each change to its registered listeners. The first listener
 * added causes computeInitialState and then startTracking, and removing the last listener calls
 * stopTracking. Subclasses call setState as the value changes; equal values are dropped, and other
 * values are delivered through a Runnable given to execute. The listener set and the state change
 * only under one lock.
 */
package tracking;

import android.content.Context;

import work.j_2;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class ConstraintTracker<T> {

    private static final String LOG_TAG = j_2.f("ConstraintTracker");

    private final Object lock = new Object();

    protected final Context appContext;

    protected final o1.a_2 taskExecutor;

    private final Set<i1.a_2<T>> listeners = new LinkedHashSet<>();

    /**
     * Overwritten by computeInitialState each time the listener set goes from empty to one, so a
     * value set while no listener is registered does not persist.
     */
    T state;

    ConstraintTracker(Context context, o1.a_2 taskExecutor) {
        appContext = context.getApplicationContext();
        this.taskExecutor = taskExecutor;
    }

    public void addListener(i1.a_2<T> listener) {
        synchronized (lock) {
            // The set ignores a duplicate, so a listener added twice gets no second call with the
            // state.
            if (listeners.add(listener)) {
                if (listeners.size() == 1) {
                    state = computeInitialState();
                    j_2.c().a(LOG_TAG,
                            String.format("%s: initial state = %s", getClass().getSimpleName(), state));
                    startTracking();
                }
                // Listeners added after the first receive the current state at once, while the
                // lock is held.
                listener.a(state);
            }
        }
    }

    public void removeListener(i1.a_2<T> listener) {
        synchronized (lock) {
            // Removing a listener that is not registered has no effect; tracking stops only when
            // this removal empties the set.
            if (listeners.remove(listener) && listeners.isEmpty()) {
                stopTracking();
            }
        }
    }

    public void setState(final T newState) {
        synchronized (lock) {
            // Two nulls, or equal values, cause no dispatch. Example: with state TRUE,
            // setState(TRUE) returns here, while setState(FALSE) stores the new value and
            // notifies.
            if (state == newState || (state != null && state.equals(newState))) {
                return;
            }
            state = newState;

            // Notify a copy of the listeners so changes during dispatch don't affect this round
            final List<i1.a_2<T>> snapshot = new ArrayList<i1.a_2<T>>(listeners);
            // The new value is captured when setState is called, so each listener receives it even
            // if the state changes again before the Runnable runs.
            taskExecutor.a().execute(new Runnable() {
                @Override
                public void run() {
                    for (i1.a_2<T> listener : snapshot) {
                        listener.a(newState);
                    }
                }
            });
        }
    }

    public abstract T computeInitialState();

    public abstract void startTracking();

    public abstract void stopTracking();
}
