/*
 * FilePickerViewModel2 posts LOADING first, then SUCCESS with data or ERROR without data.
 */
package resource

enum class Status {
    LOADING,
    SUCCESS,
    ERROR
}
