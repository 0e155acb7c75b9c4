package app.feed;

import model.Collection;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import if_.c_2;
import remote.ProgressService;

public class HeaderLoader extends BaseUseCase<Collection, Void> {

    private final ProgressService progressService;

    public HeaderLoader(ProgressService progressService, ThreadExecutor threadExecutor,
                        PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.progressService = progressService;
    }

    @Override
    protected c_2<Collection> buildObservable(Void params) {
        return progressService.getAllGroups();
    }

}
