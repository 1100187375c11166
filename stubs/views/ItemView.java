// A Material item view's static marker field under the name that decompiled code reads.
package views;

public final class ItemView {
    public static int DEFAULT_MODE;

    private ItemView() {
    }
}
