package i2;

import androidx.work.impl.model.WorkSpec;

/** WorkManager's WorkSpec (androidx.work.impl.model, work-runtime) under the short name that decompiled code uses. */
public final class s_2 {
    public final WorkSpec spec;

    public s_2(WorkSpec spec) {
        this.spec = spec;
    }

    /** Whether the work has constraints. */
    public boolean b() {
        return spec.hasConstraints();
    }
}
