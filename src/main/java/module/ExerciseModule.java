package module;

import app.data.FirestoreCollectionRepository;
import javax.inject.Provider;
import remote.ExerciseService;

/** Serves ExerciseService from the FirestoreCollectionRepository that the given provider builds. */
public final class ExerciseModule {
    public static Provider<ExerciseService> provideExerciseService(ServiceModule module, Provider<FirestoreCollectionRepository> implementation) {
        return implementation::get;
    }
}
