package remote;

import app.data.MetadataEntity;

/**
 * Fetches settings as a MetadataEntity, passing the isPro flag.
 */
public interface SettingsService {
    if_.c_2<MetadataEntity> getSettings(boolean isPro);
}
