// An int predicate under the name that decompiled code uses.
package support;

public final class Filters {
    private Filters() {
    }

    public interface IntPredicate {
        boolean test(int value);
    }
}
