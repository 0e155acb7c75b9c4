package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.UserService;

/**
 * Sends the desired notification state to setPremium and emits its Boolean result.
 */
public class ToggleFlagUseCase extends BaseUseCase<Boolean, ToggleFlagUseCase.ToggleFlagParams> {
    private final UserService repository;

    public ToggleFlagUseCase(final UserService service,
                            final ThreadExecutor threadExecutor,
                            final PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = service;
    }

    @Override
    protected io.reactivex.Observable<Boolean> buildObservable(ToggleFlagParams params) {
        return this.repository.setPremium(params.enabled);
    }

    /**
     * A primitive boolean, so no null state can reach setPremium.
     */
    public static class ToggleFlagParams {
        private boolean enabled;

        public ToggleFlagParams(boolean enabled) {
            this.enabled = enabled;
        }

        public static ToggleFlagParams create(boolean enabled) {
            return new ToggleFlagParams(enabled);
        }
    }
}
