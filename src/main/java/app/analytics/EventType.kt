/*
 * Declares a fixed set of three event kinds that callers choose between.
 */
package app.analytics

enum class EventType {
    MOBILE_APP_INSTALL,
    CUSTOM,
    OTHER
}
