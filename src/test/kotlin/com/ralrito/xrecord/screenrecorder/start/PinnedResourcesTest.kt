/*
 * Starts ThanksActivity once through StartHarness and checks that the raw layout and view ids it
 * uses resolve to the expected resource names.
 */
package com.ralrito.xrecord.screenrecorder.start

import com.ralrito.xrecord.screenrecorder.view.thanks.ThanksActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PinnedResourcesTest {
    @Test
    fun harnessStartsAScreenThatReadsItsPinnedResourcesByNumber() {
        val harness = StartHarness(maxScreens = 1, waitSeconds = 1)
        val screen = harness.run(harness.screenIntent(ThanksActivity::class.java.name, emptyMap())).single()
        // ThanksActivity inflates layout 2131558447 and looks its button up as 2131362016
        val button = screen.activity.findViewById<android.widget.TextView>(2131362016)
        assertEquals("layout/activity_thanks", screen.activity.resources.getResourceName(2131558447).substringAfter(':'))
        assertEquals("btn_continue", screen.activity.resources.getResourceEntryName(button.id))
        // collectTexts walks the view tree depth-first in child order, so the button's text is
        // expected to be the last shown text on the screen.
        assertEquals(button.text.toString(), screen.texts.last())
    }
}
