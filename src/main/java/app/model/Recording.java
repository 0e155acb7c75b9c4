/*
 * Adds track metadata (album, artist, genre, bitrate, editor and link) and timing data to
 * Playable. A Recording therefore also carries the listen counters and the category and program
 * fields it inherits. Each setter stores one field unchecked.
 */
package app.model;

public class Recording extends Playable {

    private String album;
    private String artist;
    /**
     * A String, returned exactly as set; it is not parsed into a number.
     */
    private String bitrate;
    /**
     * durationMs and sizeBytes are longs, so they can hold values beyond the int range that the
     * inherited counters use.
     */
    private long durationMs;
    private String editor;
    /**
     * startedAt and endedAt are stored independently, and nothing derives durationMs from them;
     * the three values agree only if callers keep them in step.
     */
    private long endedAt;
    /**
     * Preformatted text held beside the numeric time field; setTime does not refresh it, so
     * callers must set both.
     */
    private String formatedTime;
    private String genre;
    private String link;
    private long sizeBytes;
    private long startedAt;
    private long time;

    public String getAlbum() {
        return album;
    }

    public String getArtist() {
        return artist;
    }

    public String getBitrate() {
        return bitrate;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public String getEditor() {
        return editor;
    }

    public long getEndedAt() {
        return endedAt;
    }

    public String getFormatedTime() {
        return formatedTime;
    }

    public String getGenre() {
        return genre;
    }

    public String getLink() {
        return link;
    }

    public long getSizeBytes() {
        return sizeBytes;
    }

    public long getStartedAt() {
        return startedAt;
    }

    public long getTime() {
        return time;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }

    public void setDurationMs(long durationMs) {
        this.durationMs = durationMs;
    }

    public void setEndedAt(long endedAt) {
        this.endedAt = endedAt;
    }

    public void setFormatedTime(String formatedTime) {
        this.formatedTime = formatedTime;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setSizeBytes(long sizeBytes) {
        this.sizeBytes = sizeBytes;
    }

    public void setStartedAt(long startedAt) {
        this.startedAt = startedAt;
    }

    public void setTime(long time) {
        this.time = time;
    }

}
