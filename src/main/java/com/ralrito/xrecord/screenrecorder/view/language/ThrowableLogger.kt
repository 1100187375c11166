package com.ralrito.xrecord.screenrecorder.view.language

public class ThrowableLogger : je.a<Throwable> {
    @Override
    override fun accept(t: Throwable) {
        // Errors are ignored
    }

    /**
     * It holds no state, so one shared instance serves every subscription.
     */
    companion object {
        val INSTANCE = ThrowableLogger()
    }
}
