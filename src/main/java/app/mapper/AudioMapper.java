/*
 * Copies a MediaRefs entity into a new AudioModel. The four URL fields pass through
 * AppFolderUtils.normalizeUrl and the key is copied unchanged. Null input gives null.
 */
package app.mapper;

import app.model.AudioModel;
import util.AppFolderUtils;
import com.obmelio.data.entity.firebase.MediaRefs;

public class AudioMapper {
    public AudioModel map(MediaRefs mediaRefs) {
        if(mediaRefs != null) {
            AudioModel audioModel = new AudioModel();
            audioModel.setAudioS1(AppFolderUtils.normalizeUrl(mediaRefs.getAudioS1()));
            audioModel.setAudioS2(AppFolderUtils.normalizeUrl(mediaRefs.getAudioS2()));
            audioModel.setTranscript(AppFolderUtils.normalizeUrl(mediaRefs.getTranscript()));
            audioModel.setVideo(AppFolderUtils.normalizeUrl(mediaRefs.getVideo()));
            audioModel.setKey(mediaRefs.getKey());
            return audioModel;
        } else return null;
    }
}
