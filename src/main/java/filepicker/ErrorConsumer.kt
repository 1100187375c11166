package filepicker

import io.reactivex.rxjava3.functions.Consumer

// Errors while preparing the adapter are ignored.
internal object ErrorConsumer : Consumer<Throwable> {
  /**
   * Having an error handler keeps failures away from RxJavaPlugins' global handler.
   */
  override fun accept(it: Throwable) {
  }
}
