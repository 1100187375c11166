/*
 * NAVIGATE is the only kind; its payload is a tab name.
 */
package home

/**
 * Kinds of event the home view model sends to HomeActivity.
 */
enum class ActionType {
    NAVIGATE
}
