/*
 * Holds integer resource identifiers for four string values as compile-time constants; the private
 * constructor keeps the class from being instantiated.
 */
package androidx.browser;

public final class R$string {
    public static final int copy_toast_msg = 2132017353;
    public static final int fallback_menu_item_copy_link = 2132017437;
    public static final int fallback_menu_item_open_in_browser = 2132017438;
    public static final int fallback_menu_item_share_link = 2132017439;

    private R$string() {
    }
}
