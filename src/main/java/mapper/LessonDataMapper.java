package mapper;

import app.model.AudioModel;
import com.obmelio.data.entity.boxs.LessonDataBOX;

public class LessonDataMapper {
    /**
     * Null gives null. The box id is left at 0; the caller reuses the id of a row already stored
     * under the key.
     */
    public LessonDataBOX toBox(AudioModel audioModel) {
        if(audioModel != null) {
            LessonDataBOX box = new LessonDataBOX();
            box.key = audioModel.getKey();
            box.transcript = audioModel.getTranscript();
            box.video = audioModel.getVideo();
            box.audioS1 = audioModel.getAudioS1();
            box.audioS2 = audioModel.getAudioS2();
            return box;
        } else return null;
    }

    /**
     * Mirror of toBox: null gives null.
     */
    public AudioModel toModel(LessonDataBOX box) {
        if(box != null) {
            AudioModel audioModel = new AudioModel();
            audioModel.setKey(box.key);
            audioModel.setTranscript(box.transcript);
            audioModel.setVideo(box.video);
            audioModel.setAudioS1(box.audioS1);
            audioModel.setAudioS2(box.audioS2);
            return audioModel;
        } else return null;
    }
}
