/*
 * The private constructor limits requests to these two shared instances, so they can be compared
 * by identity.
 */
package app.share

/**
 * A request posted to the share screen's view model: the first one for a file, or one that
 * follows it.
 */
class ShareRequest private constructor(val followUp: Boolean) {
	companion object {
		@JvmField
		val INITIAL_REQUEST = ShareRequest(false)

		@JvmField
		val FOLLOW_UP_REQUEST = ShareRequest(true)
	}
}
