package app.model;

/**
 * The media references of a lesson. The address-named members (the lesson's media as the playback
 * service reads it, through Address) are the same fields: street is the key, zip the transcript,
 * state audio S1, city the video, country audio S2.
 */
public class AudioModel {

    private String audioS1;
    private String audioS2;
    private String key;
    private String localPath;
    private String mediaPath;
    private String transcript;
    private String video;

    public String getAudioS1() {
        return audioS1;
    }

    public String getAudioS2() {
        return audioS2;
    }

    public String getCity() {
        return video;
    }

    public String getCountry() {
        return audioS2;
    }

    public String getKey() {
        return key;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public String getState() {
        return audioS1;
    }

    public String getStreet() {
        return key;
    }

    public String getZip() {
        return transcript;
    }

    public String getTranscript() {
        return transcript;
    }

    public String getVideo() {
        return video;
    }

    public void setAudioS1(String audioS1) {
        this.audioS1 = audioS1;
    }

    public void setAudioS2(String audioS2) {
        this.audioS2 = audioS2;
    }

    public void setCity(String city) {
        this.video = city;
    }

    public void setCountry(String country) {
        this.audioS2 = country;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setState(String state) {
        this.audioS1 = state;
    }

    public void setStreet(String street) {
        this.key = street;
    }

    public void setTranscript(String transcript) {
        this.transcript = transcript;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setZip(String zip) {
        this.transcript = zip;
    }

}
