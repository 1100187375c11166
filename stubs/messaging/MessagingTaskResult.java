// Stand-in for the result type of a Firebase Cloud Messaging task (firebase-messaging, not served
// here), under the name the app's decompiled code uses.
package messaging;

public final class MessagingTaskResult {
}
