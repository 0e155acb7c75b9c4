/*
 * Adds an Episode to a collection through ExerciseService.addEpisodeToCollection and emits the
 * String the service returns. ItemAltKey bundles the two inputs. The protected constructor is
 * reached through ItemLoaderProvider in the same package.
 */
package app.feed;

import app.model.Episode;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.ExerciseService;

public class ItemLoaderAlt extends BaseUseCase<String, ItemLoaderAlt.ItemAltKey> {

    private ExerciseService exerciseService;

    protected ItemLoaderAlt(ExerciseService exerciseService,
                            ThreadExecutor threadExecutor,
                            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.exerciseService = exerciseService;
    }

    @Override
    protected Observable<String> buildObservable(ItemAltKey params) {
        // The key goes first although ItemAltKey takes the episode first: new ItemAltKey(ep, "c")
        // calls addEpisodeToCollection("c", ep).
        return exerciseService.addEpisodeToCollection(params.key, params.episode);
    }

    public static final class ItemAltKey {
        private Episode episode;
        private String key;

        public ItemAltKey(Episode episode, String key) {
            this.episode = episode;
            this.key = key;
        }
    }
}
