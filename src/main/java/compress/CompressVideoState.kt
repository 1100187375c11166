/*
 * Carries one screen update as a type code plus up to three untyped values, which the screen must
 * cast according to type. Instances never change once built; the secondary constructor and error()
 * build the two shapes whose fields are filled in a fixed way.
 */
package compress

/**
 * One state posted by CompressVideoPresenter to the compress screen (also used by the share screen
 * for its seek). What payload, extra and extra2 hold depends on type.
 */
class CompressVideoState(
    val type: Int,
    val message: String,
    val payload: Any? = null,
    val extra: Any? = null,
    val extra2: Any? = null,
) {
    /** A new resolution row was chosen: the old and new adapter positions and the resolution. */
    constructor(prevSelectIndex: Int, currentSelectIndex: Int, selectedResolution: Int) :
        this(TYPE_SELECT_RESOLUTION, "", prevSelectIndex, currentSelectIndex, selectedResolution)

    companion object {
        // Codes are matched by value, so each must stay distinct.
        const val TYPE_SHOW_LOADING = 1
        const val TYPE_SET_RESOLUTION = 2
        const val TYPE_SET_EXO_PLAYER = 3
        const val TYPE_SELECT_RESOLUTION = 4
        /** Seek the player to payload (Long, ms). */
        const val TYPE_SET_PROGRESS = 5
        const val TYPE_SET_PROGRESS_LAYER_PROGRESS = 6
        const val TYPE_SET_DURATION = 7
        const val TYPE_SET_ESTIMATE_FILE_SIZE = 8
        const val TYPE_COMPRESS_DONE = 9
        const val TYPE_SET_STATUS = 10
        const val TYPE_ERROR = 11
        const val TYPE_RESOLUTION_TOO_LOW = 12

        // What is on screen, kept by the activity to decide what back does.
        const val TYPE_SHOW_MAIN_CONTROLS = 13
        const val TYPE_SHOW_RESOLUTION_VIEW = 14
        const val TYPE_SHOW_COMPRESS_PROGRESS = 15

        // A null message becomes the empty string, so an error's message is never null.
        fun error(message: String?): CompressVideoState = CompressVideoState(TYPE_ERROR, message ?: "")
    }
}
