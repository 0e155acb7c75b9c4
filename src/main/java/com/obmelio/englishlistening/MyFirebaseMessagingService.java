/*
 * Handles Firebase Cloud Messaging callbacks by logging them. A refreshed token is logged and
 * passed to storeToken, and each incoming message has its sender, data payload and notification
 * body logged without being displayed.
 */
package com.obmelio.englishlistening;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import util.Logger;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        Logger.debug("Refreshed token: " + token);
        storeToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Logger.info("From: " + remoteMessage.getFrom());

        // The data map is logged only when it has entries.
        if (remoteMessage.getData().size() > 0) {
            Logger.info("Message data payload: " + remoteMessage.getData());
        }

        // getNotification returns null for data-only messages, so the body is read only when a
        // notification is present.
        if (remoteMessage.getNotification() != null) {
            Logger.info("Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

    }

    private void storeToken(String token) {
    }
}
