package androidx.work.impl.foreground;

import androidx.work.impl.model.WorkGenerationalId;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import a2.q_2;
import i2.s_2;

/**
 * WorkManager's SystemForegroundDispatcher under the short names that decompiled code reads: the
 * work manager's processor, the lock, the tracked work by id and as a set, and the constraints
 * tracker that is handed the tracked set.
 */
public class a {
    public final Manager c;
    public final Object e = new Object();
    public final Map<WorkGenerationalId, s_2> h = new HashMap<>();
    public final Set<s_2> i = new LinkedHashSet<>();
    public final Tracker j;

    public a(Manager manager, Tracker tracker) {
        this.c = manager;
        this.j = tracker;
    }

    /** The work manager: its processor. */
    public static final class Manager {
        public final q_2 f;

        public Manager(q_2 processor) {
            this.f = processor;
        }
    }

    /** The constraints tracker: told the work whose constraints to track. */
    public interface Tracker {
        void d(Iterable<s_2> workSpecs);
    }
}
