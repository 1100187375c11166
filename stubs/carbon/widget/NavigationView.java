// Stand-in for Carbon's NavigationView (carbon.widget, not served here): only the members that
// decompiled code reads, its static marker field and its saved-state type.
package carbon.widget;

public class NavigationView {
    public static int i0;

    /** The view's saved state. */
    public static class c_2 {
    }
}
