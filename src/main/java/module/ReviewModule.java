package module;

import app.data.LessonRemoteSource;
import javax.inject.Provider;
import remote.ReviewService;

/** Serves ReviewService from the LessonRemoteSource that the given provider builds. */
public final class ReviewModule {
    public static Provider<ReviewService> provideReviewService(ServiceModule module, Provider<LessonRemoteSource> implementation) {
        return implementation::get;
    }
}
