package work;

import android.content.Context;

import async.ResultFuture;

import java.util.UUID;

/**
 * Same enqueue shape as WorkEnqueuer, but takes an androidx.work.b_2 request.
 */
public interface WorkLauncher {
    ResultFuture<Void> enqueue(Context context, UUID id, androidx.work.b_2 request);
}
