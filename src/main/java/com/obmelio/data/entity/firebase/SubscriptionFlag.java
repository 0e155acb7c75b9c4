/*
 * Wraps a boolean array and reports subscribed only when its first element is true.
 */
package com.obmelio.data.entity.firebase;

public class SubscriptionFlag {

    private boolean[] subscribed;

    public boolean isSubscribed() {
        // Only the first element counts: null or an empty array gives false, and {false, true}
        // also gives false.
        return subscribed != null && subscribed.length > 0 && subscribed[0];
    }

    public void setSubscribed(boolean[] subscribed) {
        this.subscribed = subscribed;
    }
}
