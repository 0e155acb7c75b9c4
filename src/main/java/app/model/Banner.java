/*
 * Holds one banner's title, subtitle and link, its hidden and pinned flags, and an id.
 */
package app.model;

public class Banner {

    /**
     * hidden and pinned both stay false until their setters run.
     */
    private boolean hidden;
    private String id;
    private boolean pinned;
    private String subtitle;
    private String title;
    private String url;

    public boolean isHidden() {
        return hidden;
    }

    public boolean isPinned() {
        return pinned;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The uid is the id field under another name, and there is no getId; setId("b1") makes
     * getUid() return "b1".
     */
    public String getUid() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
