/*
 * Holds two booleans, a long last-login value and two strings with plain accessors. Until set, the
 * booleans are false, lastLogin is 0 and the strings are null.
 */
package com.obmelio.data.entity.firebase;

public class UserProfile {

    private boolean anon;
    private long lastLogin;
    private String name;
    private String photoUrl;
    private boolean premium;

    public long getLastLogin() {
        return lastLogin;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public boolean isAnon() {
        return anon;
    }

    public boolean isPremium() {
        return premium;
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
