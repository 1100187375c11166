/*
 * Writes log records to Android logcat, mapping java.util.logging levels onto logcat priorities,
 * and separately draws ids from a WorkDatabase inside a transaction. The single target field holds
 * either the tag string or the database, so the log methods and nextId each cast it and work only
 * with the matching construction.
 */
package app.connectivity

import android.util.Log
import androidx.work.impl.WorkDatabase
import java.util.logging.Level
import logging.Logger

/**
 * Forwards log records to logcat under the tag held in [target], or hands out ids
 * from the [WorkDatabase] held in [target], depending on the constructor used.
 */
class LogcatLogger(@JvmField val target: Any?) : Logger {

    constructor(workDatabase: WorkDatabase) : this(workDatabase as Any)

    override fun log(level: Level, msg: String?) {
        if (level === Level.OFF) return
        Log.println(toAndroidPriority(level), target as String?, msg)
    }

    override fun logWithThrowable(level: Level, msg: String?, thrown: Throwable?) {
        if (level === Level.OFF) return
        Log.println(
            toAndroidPriority(level),
            target as String?,
            msg + "\n" + Log.getStackTraceString(thrown)
        )
    }

    fun toAndroidPriority(level: Level): Int {
        return when {
            // Thresholds are checked from the lowest level up; for example FINER (400) is below
            // FINE (500) and maps to VERBOSE, while SEVERE falls through to ERROR.
            level.intValue() < Level.FINE.intValue() -> Log.VERBOSE
            level.intValue() < Level.INFO.intValue() -> Log.DEBUG
            level.intValue() < Level.WARNING.intValue() -> Log.INFO
            level.intValue() < Level.SEVERE.intValue() -> Log.WARN
            else -> Log.ERROR
        }
    }

    fun nextId(bound: Int): Int {
        // The transaction's result comes back untyped, so it is read as a Number before
        // conversion.
        val result: Any = (target as WorkDatabase).runInTransaction(NextIdCallable(this, bound))
        return (result as Number).toInt()
    }
}
