/*
 * An empty abstract base type that DefaultSetting extends, with no state or behavior.
 */
package app.settings;

public abstract class BaseSetting {}
