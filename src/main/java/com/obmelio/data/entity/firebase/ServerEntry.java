/*
 * Carries a priority, a dns flag and a subscriber count for one entry, and is annotated for
 * Firebase Realtime Database mapping.
 */
package com.obmelio.data.entity.firebase;

/**
 * This is the Realtime Database annotation, not the Firestore one used by PodcastFeed; unknown
 * keys are ignored when reading into this class.
 */
@com.google.firebase.database.IgnoreExtraProperties
public class ServerEntry extends BaseEntity {

    private int priority;

    private boolean dns;

    private int subscriberCount;

    /**
     * The database mapper creates instances through this public no-argument constructor.
     */
    public ServerEntry() {
    }


    public int getPriority() {
        return priority;
    }

    public int getSubscriberCount() {
        return subscriberCount;
    }

    public boolean isDns() {
        return dns;
    }

    public void setDns(boolean dns) {
        this.dns = dns;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }


}
