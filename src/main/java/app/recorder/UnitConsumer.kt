/*
 * Discards each Unit result, acting as a no-op Rx success handler.
 */
package app.recorder

object UnitConsumer : io.reactivex.rxjava3.functions.Consumer<Unit> {
    override fun accept(unit: Unit) {

    }
}
