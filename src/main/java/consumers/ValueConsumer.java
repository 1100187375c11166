/*
 * Its one abstract method lets Java and Kotlin callers pass a lambda.
 */
package consumers;

/**
 * Receives one value; the app's implementers ignore it and run their callback.
 */
public interface ValueConsumer {
    void runAction(Object value);
}
