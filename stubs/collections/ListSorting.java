// Kotlin's list sort (kotlin.collections.CollectionsKt.sortWith) under the name that decompiled
// code calls.
package collections;

import java.util.Comparator;
import java.util.List;

public final class ListSorting {
    private ListSorting() {
    }

    public static <T> void sortWith(List<T> list, Comparator<? super T> comparator) {
        kotlin.collections.CollectionsKt.sortWith(list, comparator);
    }
}
