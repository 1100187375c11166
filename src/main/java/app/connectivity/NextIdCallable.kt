/*
 * Reads, advances and stores a wrapping id counter in the work database's preference table.
 */
package app.connectivity

import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.Preference
import java.util.concurrent.Callable

/**
 * Hands out the next id below bound from the work database's stored counter, starting again at 0
 * when bound is reached; run inside one transaction.
 */
class NextIdCallable(private val logger: LogcatLogger, private val bound: Int) : Callable<Any> {
	override fun call(): Any {
		val preferenceDao = (logger.target as WorkDatabase).preferenceDao()
		val id = (preferenceDao.getLongValue(KEY) ?: 0L).toInt()
		// With bound 3, a stored 2 saves 0 and returns 2, and a stored 5 saves 0 and returns 0; a
		// missing value counts as 0.
		val next = if (id + 1 >= bound) 0 else id + 1
		preferenceDao.insertPreference(Preference(KEY, next.toLong()))
		return if (id >= bound) 0 else id
	}

	companion object {
		const val KEY = "next_job_scheduler_id"
	}
}
