/*
 * Supplies one shared Runnable that does nothing, for callers that must pass a task; its toString
 * gives it a readable name in logs.
 */
package app.util;

import androidx.annotation.NonNull;

public final class NoOps {

    public static final EmptyRunnable EMPTY_RUNNABLE = new EmptyRunnable();

    public static final class EmptyRunnable implements Runnable {
        @Override
        public final void run() {
            // no-op
        }

        @NonNull
        @Override
        public final String toString() {
            return "EmptyRunnable";
        }
    }
}
