/*
 * Copies the thirteen fields between the EsConfig model and the stored EsConfigBOX, one assignment
 * each, with toBox and map as mirror images. Neither method converts or checks a value, so
 * whatever one side holds reaches the other unchanged.
 */
package mapper;

import com.obmelio.data.entity.boxs.EsConfigBOX;
import com.obmelio.data.entity.firebase.EsConfig;

public class EsConfigMapper {
    /**
     * Null gives null. Values are stored as they are, so s2 to s5 keep whatever form they were
     * given in. The caller sets the id.
     */
    public EsConfigBOX toBox(EsConfig config) {
        if(config != null) {
            EsConfigBOX box = new EsConfigBOX();
            // A field added in toBox must also be added in map, or it is lost on a round trip.
            box.s2 = config.getS2();
            box.s3 = config.getS3();
            box.s4 = config.getS4();
            box.s5 = config.getS5();
            box.s6 = config.getS6();
            box.s7 = config.getS7();
            box.item = config.getItem();
            box.lesson = config.getLesson();
            box.subject = config.getSubject();
            box.data = config.getData();
            box.media = config.getMedia();
            box.erss = config.getErss();
            box.texample = config.getTexample();
            return box;
        } else return null;
    }

    /**
     * Mirror of toBox: null gives null.
     */
    public EsConfig map(EsConfigBOX box) {
        if(box != null) {
            // The box id is not read here; only the thirteen value fields are carried over.
            EsConfig config = new EsConfig();
            config.setS2(box.s2);
            config.setS3(box.s3);
            config.setS4(box.s4);
            config.setS5(box.s5);
            config.setS6(box.s6);
            config.setS7(box.s7);
            config.setItem(box.item);
            config.setLesson(box.lesson);
            config.setSubject(box.subject);
            config.setData(box.data);
            config.setMedia(box.media);
            config.setErss(box.erss);
            config.setTexample(box.texample);
            return config;
        } else return null;
    }
}
