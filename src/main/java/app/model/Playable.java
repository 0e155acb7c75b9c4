package app.model;

/**
 * A MediaItem the player can load, download and count listens for.
 */
public abstract class Playable extends MediaItem {

    private int listenCount;
    private int listenTotalTime;

    public int getListenCount() {
        return listenCount;
    }

    public int getListenTotalTime() {
        return listenTotalTime;
    }

    public void setListenCount(int listenCount) {
        this.listenCount = listenCount;
    }

    public void setListenTotalTime(int listenTotalTime) {
        this.listenTotalTime = listenTotalTime;
    }

}
