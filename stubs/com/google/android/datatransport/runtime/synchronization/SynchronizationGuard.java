// Stand-in for Google's datatransport synchronization guard (transport-runtime, not served here):
// the critical section type that decompiled code implements.
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {
    /** Work that runs while the guard is held. */
    interface CriticalSection<T> {
        T execute();
    }
}
