package app.recorder

/**
 * Drops every error, so a failing DurationTask reports nothing.
 */
object ErrorConsumer : je.a<Throwable> {
    override fun accept(throwable: Throwable) {
    }
}
