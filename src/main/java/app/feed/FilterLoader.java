/*
 * Requests episodes for a feed key from MediaService.fetchFeedEpisodes, turning the key's integer
 * count into a boolean on the way. FilterKey holds the three inputs and is built only through its
 * static methods.
 */
package app.feed;

import app.model.Episode;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.MediaService;

public class FilterLoader extends BaseUseCase<Episode, FilterLoader.FilterKey> {

    private final MediaService mediaService;

    public FilterLoader(MediaService mediaService,
                        ThreadExecutor threadExecutor,
                        PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.mediaService = mediaService;
    }

    @Override
    protected Observable buildObservable(FilterKey params) {
        return mediaService.fetchFeedEpisodes(params.key, params.count > 0, params.flag);
    }

    public static final class FilterKey {
        int count;
        String key;
        boolean flag;

        private FilterKey(String key, int count, boolean flag) {
            this.count = count;
            this.key = key;
            this.flag = flag;
        }

        public static FilterKey of(String key, int count, boolean flag) {
            return new FilterKey(key, count, flag);
        }

        /**
         * Delegates to of, so both names build identical keys.
         */
        public static FilterKey create(String key, int count, boolean flag) {
            return of(key, count, flag);
        }
    }
}
