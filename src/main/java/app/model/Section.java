/*
 * Adds the display flags expanded, visible and playlist and a long time value to a BaseItem. Each
 * of these fields starts as false or 0.
 */
package app.model;

public class Section extends BaseItem {

    private boolean expanded;
    private boolean playlist;
    private long time;
    private boolean visible;

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isPlaylist() {
        return playlist;
    }

    public long getTime() {
        return time;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

}
