package home

/**
 * One event from HomeViewModel: what to do and its value (the tab name for NAVIGATE).
 */
class NavigationEvent(val kind: ActionType, val payload: Any?)
