/*
 * Holds the author data that a Comment refers to: name, avatar, online and verified flags, and a
 * last-seen time stored as a long.
 */
package app.model;

public class Author {

    private String avatar;
    /**
     * lastSeen stays 0 until setLastSeen runs; this class does not set its unit.
     */
    private long lastSeen;
    private String name;
    private boolean online;
    private boolean verified;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

}
