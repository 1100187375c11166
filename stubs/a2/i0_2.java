package a2;

import i2.s_2;

/** WorkManager's WorkerWrapper under the short name that decompiled code reads: the work it runs. */
public final class i0_2 {
    public final s_2 g;

    public i0_2(s_2 workSpec) {
        this.g = workSpec;
    }
}
