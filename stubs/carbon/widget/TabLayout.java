// Stand-in for Carbon's TabLayout (carbon.widget, not served here): only the members that
// decompiled code reads, its static marker field and its saved-state type.
package carbon.widget;

public class TabLayout {
    public static int F;

    /** The view's saved state. */
    public static class c_2 {
    }
}
