package filepicker

import event.EventBase

data class FilePickerState(
  val status: Status,
  val message: String? = null,
  val data: Any? = null
) : EventBase() {

  /** A tab's states, and the picker's DESELECTED/UPDATED that it passes on to the tabs. */
  enum class Status { ERROR, LOADING, SUCCESS, DESELECT, LOADING_MORE, UPDATE, DESELECTED, UPDATED }

  companion object {
    /**
     * Start state: loading, with no message and no data.
     */
    val DEFAULT = FilePickerState(Status.LOADING)

    /**
     * Message is empty rather than null.
     */
    fun success(data: Any?) = FilePickerState(Status.SUCCESS, "", data)
  }
}
