/*
 * Holds one item's listening statistics as a plain mutable bean: a downloaded flag, a listen count
 * and total listen time, plus a duration, timestamps and a position that this class exposes only
 * through getters. Nothing is computed; each getter returns its field as last stored.
 */
package app.model;

public class ListenRecord {

    private boolean downloaded;
    private int duration;
    private String key;
    private long lastListened;
    private long lastOpen;
    private int listenCount;
    private int listenTotalTime;
    private long playedAt;
    private int position;

    public boolean isDownloaded() {
        return downloaded;
    }

    public int getDuration() {
        return duration;
    }

    public long getLastListened() {
        return lastListened;
    }

    public int getListenCount() {
        return listenCount;
    }

    public int getListenTotalTime() {
        return listenTotalTime;
    }

    public long getPlayedAt() {
        return playedAt;
    }

    public int getPosition() {
        return position;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLastOpen(long lastOpen) {
        this.lastOpen = lastOpen;
    }

    public void setListenCount(int listenCount) {
        this.listenCount = listenCount;
    }

    public void setListenTotalTime(int listenTotalTime) {
        this.listenTotalTime = listenTotalTime;
    }

    /**
     * Writes the downloaded field, not a field of its own, so setDownloaded and setSubscribed
     * overwrite each other and isDownloaded reports whichever of the two ran last.
     */
    public void setSubscribed(boolean subscribed) {
        this.downloaded = subscribed;
    }

}
