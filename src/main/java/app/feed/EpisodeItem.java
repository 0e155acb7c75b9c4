/*
 * Holds one episode's title, content, image, publication date, audio URL and transcript as
 * strings. Nothing here sets them, so each getter returns null unless the fields are filled from
 * outside.
 */
package app.feed;

/**
 * One episode of a ChannelData.
 */
public class EpisodeItem {
    private String title;
    private String content;
    private String image;
    private String pubDate;
    private String audioUrl;
    private String transcript;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getTranscript() {
        return transcript;
    }
}
