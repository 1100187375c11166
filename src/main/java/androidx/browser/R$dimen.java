/*
 * Holds integer resource identifiers for two dimension values; the private constructor blocks
 * instances.
 */
package androidx.browser;

public final class R$dimen {
    public static final int browser_actions_context_menu_max_width = 2131166070;
    public static final int browser_actions_context_menu_min_padding = 2131166071;

    private R$dimen() {
    }
}
