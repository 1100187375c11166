// Stand-in for Firebase Cloud Messaging (firebase-messaging, not served here), under the name the
// app's decompiled code calls: one of its task-success steps, under R8's name (which one is not
// known here). No message service is reached here, so it does nothing.
package com.google.firebase.messaging;

import messaging.MessagingTaskResult;

public class FirebaseMessaging {
    public static void f(FirebaseMessaging messaging, MessagingTaskResult result) {
    }
}
