/*
 * Serves as an RxJava error consumer that prints the stack trace of each throwable it receives.
 */
package com.ralrito.xrecord.screenrecorder.view.file_picker

import io.reactivex.rxjava3.functions.Consumer

internal object ErrorLogger : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        e.printStackTrace()
    }

}
