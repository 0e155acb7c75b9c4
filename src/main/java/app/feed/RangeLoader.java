/*
 * Requests subscriptions from SubscriptionService.getSubscriptions and emits ResourceEntity values
 * on the threads given to the base use case. RangeKey holds a boolean and an int and is built
 * through of or create.
 */
package app.feed;

import app.model.ResourceEntity;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.SubscriptionService;

public class RangeLoader extends BaseUseCase<ResourceEntity, RangeLoader.RangeKey> {

    private final SubscriptionService subscriptionService;

    public RangeLoader(SubscriptionService subscriptionService,
                       ThreadExecutor threadExecutor,
                       PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.subscriptionService = subscriptionService;
    }

    @Override
    protected Observable buildObservable(RangeKey params) {
        // Flag goes first, then position, matching RangeKey.of: RangeKey.of(true, 2) calls
        // getSubscriptions(true, 2).
        return subscriptionService.getSubscriptions(params.flag, params.position);
    }

    public static final class RangeKey {

        boolean flag;
        int position;

        private RangeKey(boolean flag, int position) {
            this.flag = flag;
            this.position = position;
        }

        public static RangeKey of(boolean flag, int position) {
            return new RangeKey(flag, position);
        }

        /**
         * Delegates to of, so both names give identical keys.
         */
        public static RangeKey create(boolean flag, int position) {
            return of(flag, position);
        }
    }
}
