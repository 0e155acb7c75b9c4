package app.model;

public class ProfileModel {

    private boolean anon;
    private String avatar;
    private long lastLogin;
    private long lastSeen;
    private String name;
    private boolean online;
    private String photoUrl;
    private boolean premium;
    private boolean verified;

    public String getAvatar() {
        return avatar;
    }

    public long getLastSeen() {
        return lastSeen;
    }

    public String getName() {
        return name;
    }

    public boolean isOnline() {
        return online;
    }

    /**
     * The app's own anonymous account is the pinned one: it keeps the sign-in button and hides
     * sign-out.
     */
    public boolean isPinned() {
        return anon;
    }

    public boolean isPremium() {
        return premium;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setAnon(boolean anon) {
        this.anon = anon;
    }

    public void setLastLogin(long lastLogin) {
        this.lastLogin = lastLogin;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

}
