package filepicker

import base.EventBase

data class FilePickerState(
  val status: Status,
  val message: String? = null,
  val data: Any? = null
) : EventBase() {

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
