/*
 * Extends BaseItem with an announcement's text, link, creation time, priority and an enabled
 * switch, all plain fields the caller sets and reads.
 */
package app.model;

public class Notice extends BaseItem {

    private long created;
    /**
     * Defaults to false, so a Notice built without setEnabled(true) reports itself as disabled.
     */
    private boolean enabled;
    private String link;
    private int priority;
    private String text;

    public long getCreated() {
        return created;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getLink() {
        return link;
    }

    public int getPriority() {
        return priority;
    }

    public String getText() {
        return text;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setText(String text) {
        this.text = text;
    }

}
