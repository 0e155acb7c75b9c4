package app.mapper;

import app.model.MetadataEntity;
import com.obmelio.data.entity.firebase.AnalyticsParams;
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
            config.setPaths(remoteConfig.getDeeplisten(), remoteConfig.getDeeplibrary(), remoteConfig.getDeeprssimport());
            config.setFacebookPage(remoteConfig.getFp());
            entity.setConfig(config);
            // The transcript tags (tt) are the details.
            MetadataEntity.Details details = new MetadataEntity.Details();
            AnalyticsParams tt = remoteConfig.getTt();
            if(tt != null) {
                // Link start, end and separator, line break, header, bold, paragraph, super header
                // and the section separator, as the transcript loader reads them.
                details.setCode(tt.getE());
                details.setValue(tt.getEl());
                details.setMin(tt.getEi());
                details.setLabel(tt.getBr());
                details.setPlaceholder(tt.getH());
                details.setName(tt.getB());
                details.setStep(tt.getPs());
                details.setRegex(tt.getSh());
                details.setHelpText(tt.getS());
            }
            entity.setDetails(details);
            entity.setTranslator(remoteConfig.getGa(), remoteConfig.isGa_disable(), remoteConfig.getGtp(), remoteConfig.getGta());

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
