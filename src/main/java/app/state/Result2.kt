package app.state

import event.EventBase

/**
 * The private constructor allows only two statuses: LOADING with no data, or LOADED with data and
 * selection.
 */
class Result2 private constructor(val status: Int, val data: Any?, val selection: Any?) : EventBase() {
    constructor() : this(STATUS_LOADING, null, null)

    constructor(data: Any?, selection: Any?) : this(STATUS_LOADED, data, selection)

    companion object {
        const val STATUS_LOADING = 1
        const val STATUS_LOADED = 2

        // builds one loading result when the class is loaded
        init {
            Result2()
        }
    }
}
