package event

/** Base of the states and events that view models post to their screens. */
open class EventBase
