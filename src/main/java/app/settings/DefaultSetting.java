/*
 * Exposes one shared DefaultSetting instance through a static field that callers read directly.
 */
package app.settings;

public final class DefaultSetting extends BaseSetting {
    public static DefaultSetting DEFAULT = new DefaultSetting();
}
