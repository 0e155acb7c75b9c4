package app.model;

public class AudioModel {

    private String audioS1;
    private String audioS2;
    private String city;
    private String country;
    private String key;
    private String localPath;
    private String mediaPath;
    private String state;
    private String street;
    private String transcript;
    private String video;
    private String zip;

    public String getAudioS1() {
        return audioS1;
    }

    public String getAudioS2() {
        return audioS2;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getKey() {
        return key;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public String getState() {
        return state;
    }

    public String getStreet() {
        return street;
    }

    public String getZip() {
        return zip;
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
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setTranscript(String transcript) {
        this.transcript = transcript;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

}
