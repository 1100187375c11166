// Stand-in for Firebase Cloud Messaging's broadcast processor (firebase-messaging, not served
// here), under the name the app's decompiled code calls: one of its task continuations, under R8's
// name (which one is not known here); it hands on the result of the finished task.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

public final class FcmBroadcastProcessor {
    private FcmBroadcastProcessor() {
    }

    public static Object b(Task task) {
        return task.getResult();
    }
}
