package app.recorder

/**
 * Ignores every value; the success consumer for DurationTask's subscription.
 */
object UnitConsumer : je.a<Unit> {
    override fun accept(unit: Unit) {

    }
}
