/*
 * Program record built on BaseEntity. Its class annotation tells the Firebase Realtime Database
 * mapper to ignore stored properties this class does not declare.
 */
package com.obmelio.data.entity.firebase;

/**
 * Extends BaseEntity. programKey and programKeyReadable are separate strings with no check
 * that they match, and color is stored as a plain string.
 */
@com.google.firebase.database.IgnoreExtraProperties
public class ProgramEntity extends BaseEntity {
    private String color;
    private boolean hasSubject;
    private String programKey;
    private String programKeyReadable;
    private String programName;
    private String description;
    private String link;
    private boolean subscribed;
    /**
     * description, link, subscribed, comments and subscriberCount have getters but no setters, so
     * code outside the class can read them but cannot change them.
     */
    private int comments;
    private int subscriberCount;

    public String getColor() {
        return color;
    }

    public String getProgramKey() {
        return programKey;
    }

    public String getProgramKeyReadable() {
        return programKeyReadable;
    }

    public String getProgramName() {
        return programName;
    }

    /**
     * The boolean getters are named isHasSubject and getSubscribed, which differs from the usual
     * "is" prefix.
     */
    public boolean isHasSubject() {
        return hasSubject;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setHasSubject(boolean hasSubject) {
        this.hasSubject = hasSubject;
    }

    public void setProgramKey(String programKey) {
        this.programKey = programKey;
    }

    public void setProgramKeyReadable(String programKeyReadable) {
        this.programKeyReadable = programKeyReadable;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public boolean getSubscribed() {
        return subscribed;
    }

    public int getComments() {
        return comments;
    }

    public int getSubscriberCount() {
        return subscriberCount;
    }
}
