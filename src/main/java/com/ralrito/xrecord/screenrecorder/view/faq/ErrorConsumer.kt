/*
 * Rx error handler that discards every Throwable; instance is a single shared object.
 */
package com.ralrito.xrecord.screenrecorder.view.faq

import io.reactivex.rxjava3.functions.Consumer

class ErrorConsumer<T> : Consumer<Throwable> {
    companion object {
        val instance: ErrorConsumer<Any?> = ErrorConsumer<Any?>()
    }

    override fun accept(throwable: Throwable) {
        // errors are ignored
    }
}
