package executor;

import io.reactivex.Scheduler;

/**
 * The thread the use cases report their results on.
 */
public interface PostExecutionThread {
    Scheduler getScheduler();
}
