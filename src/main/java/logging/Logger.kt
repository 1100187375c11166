/*
 * Two entry points: log carries a message alone, and logWithThrowable adds an optional cause.
 */
package logging

import java.util.logging.Level

/**
 * Receives log records at java.util.logging levels, with or without a throwable.
 */
interface Logger {
	fun log(level: Level, msg: String?)

	fun logWithThrowable(level: Level, msg: String?, thrown: Throwable?)
}
