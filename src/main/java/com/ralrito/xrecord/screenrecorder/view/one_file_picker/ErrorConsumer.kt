/*
 * An RxJava error handler that drops every Throwable it receives.
 */
package com.ralrito.xrecord.screenrecorder.view.one_file_picker

import io.reactivex.rxjava3.functions.Consumer

object ErrorConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        // Errors are ignored
    }
}
