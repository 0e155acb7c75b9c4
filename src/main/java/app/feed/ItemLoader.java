/*
 * Adds a SectionEntity to a collection through ProgressService.addLessonToCollection and emits the
 * String the service returns. ItemKey bundles the two inputs. The loader's constructor is
 * protected, so ItemLoaderFactory in the same package builds it.
 */
package app.feed;

import app.model.SectionEntity;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.ProgressService;

public class ItemLoader extends BaseUseCase<String, ItemLoader.ItemKey> {

    private ProgressService progressService;

    protected ItemLoader(ProgressService progressService,
                         ThreadExecutor threadExecutor,
                         PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.progressService = progressService;
    }

    @Override
    protected Observable<String> buildObservable(ItemKey params) {
        // The key goes first even though ItemKey's constructor takes the section first: new
        // ItemKey(section, "c") calls addLessonToCollection("c", section).
        return progressService.addLessonToCollection(params.key, params.section);
    }

    public static final class ItemKey {
        private SectionEntity section;
        private String key;

        public ItemKey(SectionEntity section, String key) {
            this.section = section;
            this.key = key;
        }
    }
}
