package app.model;

public class ProfileModel {

    private boolean anon;
    private long lastLogin;
    private long lastSeen;
    private String name;
    private String photoUrl;
    private boolean premium;

    public String getAvatar() {
        return photoUrl;
    }

    public long getLastSeen() {
        return lastLogin;
    }

    public String getName() {
        return name;
    }

    /** A premium author is shown as a purchaser. */
    public boolean isOnline() {
        return premium;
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

    /** An anonymous author is named "Anon". */
    public boolean isVerified() {
        return anon;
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
