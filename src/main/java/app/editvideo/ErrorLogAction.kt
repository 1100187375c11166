/*
 * RxJava Throwable consumer that accepts an error and does nothing.
 */
package app.editvideo

import io.reactivex.rxjava3.functions.Consumer

public object ErrorLogAction : Consumer<Throwable> {
  public override fun accept(throwable: Throwable): Unit {
  }
}
