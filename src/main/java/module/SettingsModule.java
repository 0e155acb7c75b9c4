package module;

import app.data.MetadataLoader;
import javax.inject.Provider;
import remote.SettingsService;

/** Serves SettingsService from the MetadataLoader that the given provider builds. */
public final class SettingsModule {
    public static Provider<SettingsService> provideSettingsService(ServiceModule module, Provider<MetadataLoader> implementation) {
        return implementation::get;
    }
}
