/*
 * Holds two mutable static flags: a float ratio and a Boolean enabled that starts as true.
 */
package app.ads.tracking;

public final class GlobalFlags {
    public static float ratio;
    public static Boolean enabled = true;
}
