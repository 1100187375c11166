/*
 * ON_SUCCESS is its single constant, which FaqLoadAction posts with the list.
 */
package tb

/**
 * Status of a load a view model reports to its screen.
 */
enum class Status {
    ON_SUCCESS
}
