/*
 * Discards every Throwable it receives; a no-op Rx error handler.
 */
package app.recorder

object ErrorConsumer : io.reactivex.rxjava3.functions.Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
    }
}
