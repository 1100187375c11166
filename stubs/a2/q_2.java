package a2;

import java.util.HashMap;
import java.util.Map;

/**
 * WorkManager's Processor under the short name that decompiled code reads: its lock and the
 * workers it runs in the foreground and the ones it has enqueued, by work id.
 */
public final class q_2 {
    public final Object n = new Object();
    public final Map<String, i0_2> h = new HashMap<>();
    public final Map<String, i0_2> i = new HashMap<>();
}
