/*
 * Converts remote configuration into a stored MetaDataBOX row and turns a stored row back into a
 * MetadataEntity. toBox copies the top-level values one to one and flattens the two nested groups
 * into prefixed columns. map reads back only part of those columns: the version, the web and
 * deep-link values, the page, the translator values and the auis columns. The tt_ columns and
 * several top-level values are stored but not read here. The class has no fields, so one instance
 * can serve any number of callers.
 */
package mapper;

import app.model.MetadataEntity;
import com.obmelio.data.entity.boxs.MetaDataBOX;
import com.obmelio.data.entity.firebase.AnalyticsParams;
import com.obmelio.data.entity.firebase.CrashStats;
import com.obmelio.data.entity.firebase.RemoteConfig;

public class SettingsMapper {
    /**
     * Null gives null. The nested auis and tt groups are flattened into the auis_ and tt_
     * columns, and a missing group leaves its columns unset. The caller sets the id.
     */
    public MetaDataBOX toBox(RemoteConfig remoteConfig) {
        if(remoteConfig != null) {
            MetaDataBOX box = new MetaDataBOX();
            box.ai = remoteConfig.getAi();
            box.s = remoteConfig.getS();
            box.pc = remoteConfig.getPc();
            box.fcd = remoteConfig.getFcd();
            box.fcn = remoteConfig.getFcn();
            box.ga = remoteConfig.getGa();
            box.ga_disable = remoteConfig.isGa_disable();
            box.wa = remoteConfig.getWa();
            box.i = remoteConfig.getI();
            box.ll = remoteConfig.getLl();
            box.k = remoteConfig.getK();
            box.version = remoteConfig.getVersion();
            box.gta = remoteConfig.getGta();
            box.gtp = remoteConfig.getGtp();
            box.web = remoteConfig.getWeb();
            box.webapp = remoteConfig.getWebapp();
            box.deeplisten = remoteConfig.getDeeplisten();
            box.deeplibrary = remoteConfig.getDeeplibrary();
            box.deeprssimport = remoteConfig.getDeeprssimport();
            box.adpriority = remoteConfig.getAdpriority();
            box.rssatcompleted = remoteConfig.getRssatcompleted();
            box.fp = remoteConfig.getFp();

            // Read once into a local, so the null check and the five reads below use the same
            // group object.
            CrashStats auis = remoteConfig.getAuis();
            if(auis != null) {
                box.auis_ani = auis.getAni();
                box.auis_abi = auis.getAbi();
                box.auis_fni = auis.getFni();
                box.auis_anrr = auis.getAnrr();
                box.auis_fnrr = auis.getFnrr();
            }

            // These tt_ columns are written here, but map below never reads them back into the
            // entity.
            AnalyticsParams tt = remoteConfig.getTt();
            if(tt != null) {
                box.tt_b = tt.getB();
                box.tt_br = tt.getBr();
                box.tt_e = tt.getE();
                box.tt_ea = tt.getEa();
                box.tt_ee = tt.getEe();
                box.tt_ei = tt.getEi();
                box.tt_el = tt.getEl();
                box.tt_em = tt.getEm();
                box.tt_eps = tt.getEps();
                box.tt_et = tt.getEt();
                box.tt_ev = tt.getEv();
                box.tt_ey = tt.getEy();
                box.tt_h = tt.getH();
                box.tt_i = tt.getI();
                box.tt_it = tt.getIt();
                box.tt_nv = tt.getNv();
                box.tt_ps = tt.getPs();
                box.tt_s = tt.getS();
                box.tt_sh = tt.getSh();
            }
            return box;
        } else return null;
    }

    /**
     * The cached counterpart of MetadataSource.map: null gives null, and the same members are
     * filled from the stored columns.
     */
    public MetadataEntity map(MetaDataBOX box) {
        if(box != null) {
            MetadataEntity entity = new MetadataEntity();
            entity.setVersion(box.version);
            // Config collects the web link, its tag, the three deep paths and the page.
            MetadataEntity.Config config = new MetadataEntity.Config();
            config.setUrl(box.web);
            config.setTag(box.webapp);
            // setPaths takes its three paths by position, in listen, library, rss-import order, so
            // the arguments must keep this order.
            config.setPaths(box.deeplisten, box.deeplibrary, box.deeprssimport);
            config.setFacebookPage(box.fp);
            entity.setConfig(config);
            // The ga, ga_disable, gtp and gta columns are passed by position in this order.
            entity.setTranslator(box.ga, box.ga_disable, box.gtp, box.gta);

            // The ad units: banner and native ids and the native refresh rates.
            MetadataEntity.Attachment adUnits = new MetadataEntity.Attachment();
            // The auis columns go into Attachment's general slots no matter what those slots are
            // named. If the config had no auis group, the box's default column values are passed
            // on unchanged.
            adUnits.setFileUrl(box.auis_abi);
            adUnits.setFileName(box.auis_ani);
            adUnits.setMimeType(box.auis_fni);
            adUnits.setSize(box.auis_anrr);
            adUnits.setDuration(box.auis_fnrr);
            entity.setAttachment(adUnits);
            return entity;
        } else return null;
    }
}
