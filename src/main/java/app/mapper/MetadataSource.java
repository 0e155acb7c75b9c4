package app.mapper;

import app.model.MetadataEntity;
import com.obmelio.data.entity.firebase.CrashStats;
import com.obmelio.data.entity.firebase.RemoteConfig;

public class MetadataSource {
    /**
     * Null gives null. The ad units (auis) become the attachment only when present.
     */
    public MetadataEntity map(RemoteConfig remoteConfig) {
        if(remoteConfig != null) {
            MetadataEntity entity = new MetadataEntity();
            entity.setVersion(remoteConfig.getVersion());
            // The web addresses: the site (the URL MetadataLoader requires) and the web app.
            MetadataEntity.Config config = new MetadataEntity.Config();
            config.setUrl(remoteConfig.getWeb());
            config.setTag(remoteConfig.getWebapp());
            entity.setConfig(config);
            // The remote config has no details, and PlaybackMapper reads them without a null check.
            entity.setDetails(new MetadataEntity.Details());

            CrashStats auis = remoteConfig.getAuis();
            if(auis != null) {
                // Banner and native ids and the native refresh rates.
                MetadataEntity.Attachment adUnits = new MetadataEntity.Attachment();
                adUnits.setFileUrl(auis.getAbi());
                adUnits.setFileName(auis.getAni());
                adUnits.setMimeType(auis.getFni());
                adUnits.setSize(auis.getAnrr());
                adUnits.setDuration(auis.getFnrr());
                entity.setAttachment(adUnits);
            }
            return entity;
        } else return null;
    }
}
