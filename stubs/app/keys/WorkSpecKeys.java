// WorkManager's WorkSpec.generationalId (androidx.work.impl.model.WorkSpecKt, work-runtime) under the
// name that decompiled code calls.
package app.keys;

import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkSpecKt;

import i2.s_2;

public final class WorkSpecKeys {
    private WorkSpecKeys() {
    }

    public static WorkGenerationalId keyOf(s_2 workSpec) {
        return WorkSpecKt.generationalId(workSpec.spec);
    }
}
