/*
 * Loads a single Episode for a string key through MediaService.fetchEpisode, using the threads
 * passed to the base use case. PageKey wraps the key, and its private constructor leaves
 * PageKey.of to create it.
 */
package app.feed;

import app.model.Episode;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.MediaService;

public class PageLoader2 extends BaseUseCase<Episode, PageLoader2.PageKey> {

    private final MediaService mediaService;

    public PageLoader2(MediaService mediaService, ThreadExecutor threadExecutor,
                       PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.mediaService = mediaService;
    }

    @Override
    protected Observable<Episode> buildObservable(PageKey params) {
        return mediaService.fetchEpisode(params.key);
    }

    public static final class PageKey {
        /**
         * Not final and package-private. buildObservable reads it directly.
         */
        String key;

        private PageKey(String key) {
            this.key = key;
        }

        public static PageKey of(String key) {
            return new PageKey(key);
        }
    }
}
