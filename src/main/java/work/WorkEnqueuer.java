package work;

import android.content.Context;

import async.ResultFuture;

import java.util.UUID;

/**
 * Enqueues a WorkRequest under a UUID and returns a ResultFuture<Void> for it.
 */
public interface WorkEnqueuer {
    ResultFuture<Void> enqueue(Context context, UUID id, WorkRequest request);
}
