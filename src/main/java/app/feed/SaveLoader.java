/*
 * Fetches feeds through MediaService.fetchFeeds with two boolean options and emits PodcastModel
 * values. A failure thrown while building the stream is printed and turned into an error stream
 * instead of escaping buildObservable.
 */
package app.feed;

import app.model.PodcastModel;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.MediaService;

public class SaveLoader extends BaseUseCase<PodcastModel, SaveLoader.SaveKey> {

    private MediaService mediaService;

    public SaveLoader(MediaService mediaService, ThreadExecutor threadExecutor,
                      PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.mediaService = mediaService;
    }

    @Override
    protected Observable buildObservable(SaveKey params) {
        // Only exceptions thrown synchronously by fetchFeeds are caught. Errors the returned
        // Observable emits later reach subscribers directly. A null SaveKey also lands in the
        // catch, since params.first is read inside the try.
        try {
            return mediaService.fetchFeeds(params.first, params.second);
        } catch (Exception ex) {
            ex.printStackTrace();
            return Observable.error(ex);
        }
    }

    public static final class SaveKey {
        boolean first;
        boolean second;

        private SaveKey(boolean first, boolean second) {
            this.first = first;
            this.second = second;
        }

        /**
         * Both booleans reach fetchFeeds in the order given here.
         */
        public static SaveKey of(boolean first, boolean second) {
            return new SaveKey(first, second);
        }
    }
}
