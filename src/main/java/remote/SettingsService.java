package remote;

import app.model.MetadataEntity;

/**
 * Fetches settings as a MetadataEntity, passing the refresh flag.
 */
public interface SettingsService {
    io.reactivex.Observable<MetadataEntity> getSettings(boolean refresh);
}
