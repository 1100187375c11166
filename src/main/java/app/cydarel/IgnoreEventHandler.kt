/*
 * Singleton function usable as any (EditVideoEvent) -> Unit handler; ignores every event.
 */
package app.cydarel

import app.editvideo.EditVideoEvent

object IgnoreEventHandler : (EditVideoEvent) -> Unit {
    override fun invoke(value: EditVideoEvent) {
        // do nothing
    }
}
