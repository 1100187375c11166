package app.editvideo

/**
 * Error consumer that discards the throwable without logging or rethrowing it.
 */
public object ErrorLogAction : je.a<Throwable> {
  public override fun accept(throwable: Throwable): Unit {
  }
}
