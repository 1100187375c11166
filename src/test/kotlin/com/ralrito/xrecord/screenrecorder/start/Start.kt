/*
 * Reads the start.* system properties, grants the listed permissions before any screen is built,
 * and then hands StartHarness.run either the launcher intent or a named screen with string extras.
 */
package com.ralrito.xrecord.screenrecorder.start

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): `mvn -q test -Dtest=Start` starts the app as the launcher would;
 * `-Dstart.screen=<activity class> -Dstart.extras=key=value,...` starts that screen instead;
 * `-Dstart.grant=<permission>,...` grants runtime permissions first.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Start {
    @Test
    fun start() {
        val harness = StartHarness()
        harness.grant(*System.getProperty("start.grant", "").split(',').filter { it.isNotBlank() }.toTypedArray())
        val screen = System.getProperty("start.screen", "")
        // Entries without '=' are dropped, and only the first '=' splits, so a=b=c gives key a and
        // value b=c; if a key repeats, its last value wins.
        val extras = System.getProperty("start.extras", "").split(',').filter { '=' in it }
            .associate { it.substringBefore('=') to it.substringAfter('=') }
        harness.run(if (screen.isBlank()) harness.launcherIntent() else harness.screenIntent(screen, extras))
    }
}
