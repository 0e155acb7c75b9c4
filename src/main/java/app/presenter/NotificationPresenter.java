/*
 * Presenter that forwards an enabled flag to ToggleFlagUseCase; its observer ignores the result,
 * so the shown code makes no view call.
 */
package app.presenter;

import app.feed.CallbackSubscriber;
import app.feed.ToggleFlagUseCase;
import app.view.NotificationView;

public class NotificationPresenter {
    private final ToggleFlagUseCase useCase;
    private NotificationView view;

    public NotificationPresenter(ToggleFlagUseCase useCase) {
        this.useCase = useCase;
    }

    /**
     * The flag is wrapped in ToggleFlagParams; ToggleObserver does nothing with the result.
     */
    public void setDonated(boolean enabled) {
        useCase.execute(new ToggleObserver(), ToggleFlagUseCase.ToggleFlagParams.create(enabled));
    }

    public void setView(NotificationView view) {
        this.view = view;
    }

    private final class ToggleObserver extends CallbackSubscriber<Boolean> {
        @Override
        public void onNext(Boolean result) {}
    }
}
