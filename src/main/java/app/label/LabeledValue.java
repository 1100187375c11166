/*
 * Holds a mutable pairing of an optional text label with an optional Float value.
 */
package app.label;

import androidx.annotation.Nullable;

public final class LabeledValue {

    @Nullable
    public String label;
    @Nullable
    public Float value;

    public LabeledValue(@Nullable String label, @Nullable Float value) {
        this.label = label;
        this.value = value;
    }
}
