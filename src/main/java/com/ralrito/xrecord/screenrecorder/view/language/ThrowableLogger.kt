/*
 * Error consumer for the language-adapter Single that discards each Throwable, using one shared
 * INSTANCE.
 */
package com.ralrito.xrecord.screenrecorder.view.language

public class ThrowableLogger : io.reactivex.rxjava3.functions.Consumer<Throwable> {
    @Override
    override fun accept(t: Throwable) {
        // Errors are ignored
    }

    companion object {
        val INSTANCE = ThrowableLogger()
    }
}
