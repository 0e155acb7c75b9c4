package module;

import app.data.RssRepository;
import javax.inject.Provider;
import remote.MediaService;

/** Serves MediaService from the RssRepository that the given provider builds. */
public final class MediaModule {
    public static Provider<MediaService> provideMediaService(ServiceModule module, Provider<RssRepository> implementation) {
        return implementation::get;
    }
}
