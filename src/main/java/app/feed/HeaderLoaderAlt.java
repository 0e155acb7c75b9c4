package app.feed;

import model.Collection;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import if_.c_2;
import remote.ExerciseService;

public class HeaderLoaderAlt extends BaseUseCase<Collection, Void> {

    private final ExerciseService exerciseService;

    public HeaderLoaderAlt(ExerciseService exerciseService, ThreadExecutor threadExecutor,
                           PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.exerciseService = exerciseService;
    }

    @Override
    protected c_2<Collection> buildObservable(Void params) {
        return exerciseService.getAllExerciseGroups();
    }

}
