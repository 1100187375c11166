/*
 * Defines the event that the video editor's view model posts to the screen. Each event is a status
 * number plus a message and up to three untyped values, and what those values mean depends on the
 * status. EventFactory builds the common shapes: each method fixes the status and puts its
 * arguments into value1, value2 and extra in order. The companion holds one shared factory, the
 * named statuses and four prebuilt state events. Factory statuses and named constants share one
 * numbering; for example, createTrimStart's 17 is the same number as PLAYER_SEEK_TO.
 */
package app.editvideo

import event.EventBase
import video.model.EditVideoItem

/**
 * Receivers must cast value1, value2 and extra according to the status, because nothing here
 * checks their types.
 */
public class EditVideoEvent(
  public val status: Int,
  public val message: String? = null,
  public val value1: Any? = null,
  public val value2: Any? = null,
  public val extra: Any? = null,
) : EventBase() {
  public class EventFactory {
    public fun createIndex(index: Int): EditVideoEvent =
        EditVideoEvent(11, "", index)

    public fun createRange(startAt: Int, endAt: Int): EditVideoEvent =
        EditVideoEvent(12, "", startAt, endAt)

    public fun createDuration(duration: Long): EditVideoEvent =
        EditVideoEvent(18, "", duration)

    public fun createPositionPair(lastIndex: Int, index: Int): EditVideoEvent =
        EditVideoEvent(10, "", lastIndex, index)

    public fun createTrimRange(startCutDuration: Long, endCutDuration: Long): EditVideoEvent =
        EditVideoEvent(23, "", startCutDuration, endCutDuration)

    public fun createSizeInfo(before: Int, after: Int): EditVideoEvent =
        EditVideoEvent(7, "", before, after)

    /**
     * The text goes into message rather than a value slot, and value1 holds the Boolean; status 34
     * is also CREATE_SESSION_ERROR.
     */
    public fun createTextFlag(value: String, success: Boolean): EditVideoEvent =
        EditVideoEvent(34, value, success)

    public fun createSelectionChange(
      previousIndex: Int,
      index: Int,
      video: EditVideoItem,
    ): EditVideoEvent = EditVideoEvent(14, "", previousIndex, index, video)

    public fun createTrimStart(index: Int, startMs: Long): EditVideoEvent =
        EditVideoEvent(17, "", index, startMs)

    public fun createVideoList(data: ArrayList<EditVideoItem>): EditVideoEvent =
        EditVideoEvent(6, "", data)

    /**
     * Status 33 is the same number as HIDE_LOADING_FLAG.
     */
    public fun createBoolFlag(value: Boolean): EditVideoEvent =
        EditVideoEvent(33, "", value)

    public fun createTrimEnd(startCutDuration: Long, after: Long): EditVideoEvent =
        EditVideoEvent(22, "", startCutDuration, after)
  }

  public companion object {
    @JvmField
    public val FACTORY: EventFactory = EventFactory()

    // Statuses read by EditVideoActivity (EditVideoStatus holds the fragments' names; one numbering).
    public const val SHOW_RESOLUTION_FLAG: Int = 3
    public const val CHANGE_RESOLUTION_FLAG: Int = 4
    public const val STOP_FLAG: Int = 5
    public const val UPDATE_EXO_PLAYER: Int = 15
    public const val CHANGE_VOLUME_FLAG: Int = 16
    public const val PLAYER_SEEK_TO: Int = 17
    public const val PLAYER_SEEK_TO_CURRENT: Int = 18
    public const val PLAYER_NEXT: Int = 19
    public const val SHOW_LOADING_FLAG: Int = 25
    public const val PROGRESS_FLAG: Int = 26
    public const val TEXT_FLAG: Int = 27
    public const val NAVIGATE_TO_SHARE: Int = 28
    public const val SHOW_FPS_FLAG: Int = 29
    public const val TIMELINE_VIEW_INIT: Int = 31
    public const val RELEASE_SESSION: Int = 32
    public const val HIDE_LOADING_FLAG: Int = 33
    public const val CREATE_SESSION_ERROR: Int = 34
    public const val SPEED_CHANGED_FLAG: Int = 35

    /**
     * Each state event is one shared instance with a null message and null values, so only its
     * status carries meaning.
     */
    public val STATE_LOADING: EditVideoEvent = EditVideoEvent(status = 2)

    @JvmField
    public val STATE_TRIMMING: EditVideoEvent = EditVideoEvent(status = 19)

    public val STATE_IDLE: EditVideoEvent = EditVideoEvent(status = 1)

    public val STATE_DONE: EditVideoEvent = EditVideoEvent(status = 30)
  }
}
