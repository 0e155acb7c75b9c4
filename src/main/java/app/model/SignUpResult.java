/*
 * Holds a user account's uid, email, name, avatar and anonymous flag, and also exposes them under
 * row-style names. getTitle returns the email, and getSubtitle and getPhotoUrl both return the
 * avatar. getUrl returns the name, and getId returns the same uid as getUid.
 */
package app.model;

public class SignUpResult {

    private boolean anonymous;
    private String avatar;
    private String email;
    private String name;
    private String uid;

    public String getAvatar() {
        return avatar;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return avatar;
    }

    public String getSubtitle() {
        return avatar;
    }

    public String getTitle() {
        return email;
    }

    public String getUid() {
        return uid;
    }

    public String getUrl() {
        return name;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
