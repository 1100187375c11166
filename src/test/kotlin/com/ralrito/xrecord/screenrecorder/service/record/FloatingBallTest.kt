/*
 * Drives the service's floating ball by dispatching raw touch events to its view: a tap opens the
 * expand panel, a drag onto the close target ends the service, and a drop elsewhere keeps it. Each
 * test starts a fresh service with overlays allowed, and Host.idle advances the main looper so the
 * timers of the panel and the ball run.
 */
package com.ralrito.xrecord.screenrecorder.service.record

import android.app.Application
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.ralrito.xrecord.screenrecorder.start.Host
import com.ralrito.xrecord.screenrecorder.view.floating.FloatingExpandView
import com.ralrito.xrecord.screenrecorder.view.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's 720x1280 screen, as the start command's
class FloatingBallTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var service: ScreenRecordService

    @Before
    fun setUp() {
        // Destroys services left by an earlier test and clears its queued steps and answers.
        Host.install()
        ShadowSettings.setCanDrawOverlays(true)
        app.startForegroundService(Intent(app, ScreenRecordService::class.java))
        Host.idle()
        // single() fails unless exactly one service started.
        service = Host.services.values.single().get() as ScreenRecordService
    }

    private fun expand() = Host.overlays().filterIsInstance<FloatingExpandView>().single()

    private fun tapBall() {
        touch(MotionEvent.ACTION_DOWN, 10f, 10f)
        touch(MotionEvent.ACTION_UP, 10f, 10f)
        Host.idle()
    }

    private fun touch(action: Int, x: Float, y: Float) {
        // Goes straight to the ball's view with zero down and event times, so the coordinates are
        // in that view's own frame, not the screen's.
        service.collapseView!!.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
    }

    /** Presses the ball, waits for the close target to rise, drags onto it (off by dx, dy) or 400 px above it, lets go. */
    private fun drag(toClose: Boolean, dx: Float = 100f, dy: Float = 100f) {
        touch(MotionEvent.ACTION_DOWN, 500f, 500f)
        // Half a second of looper time lets the close target appear while the finger stays down.
        Host.idle(0.5)
        // the close target has risen where the host's window manager placed it: bottom centre, raised 400 px
        val close = IntArray(2).also { service.closeView!!.binding.imgViewClose.getLocationOnScreen(it) }
        val ball = service.collapseView!!.windowParams
        val (tx, ty) = if (toClose) close[0] + dx.toInt() to close[1] + dy.toInt() else close[0] to close[1] - 400
        // The move and the lift go to the same point with no moves in between, so the ball jumps
        // straight to the drop point.
        touch(MotionEvent.ACTION_MOVE, 500f - tx, 500f + ty - ball.y)
        touch(MotionEvent.ACTION_UP, 500f - tx, 500f + ty - ball.y)
        Host.idle()
    }

    @Test
    fun tapOpensThePanelWhichClosesAfterThreeSeconds() {
        tapBall()
        assertEquals(View.VISIBLE, expand().visibility)
        assertEquals(View.GONE, service.collapseView!!.visibility)
        // 3.1 s is just past the three seconds after which the panel folds back into the ball.
        Host.idle(3.1)
        assertEquals(View.GONE, expand().visibility)
        assertEquals(View.VISIBLE, service.collapseView!!.visibility)
    }

    @Test
    fun droppingTheBallOnTheCloseTargetClosesTheService() {
        drag(toClose = true)
        // The idle inside drag has already destroyed the service that stopped itself and removed
        // it from the map.
        assertTrue(Host.services.isEmpty())
    }

    @Test
    fun droppingItFartherThan150PxKeepsTheServiceAndDimsTheBallWhenIdle() {
        drag(toClose = false)
        assertEquals(1, Host.services.size)
        // After the drop, half a second lets the close target hide; 3.1 s more of idling then
        // swaps the ball's image for its dimmed one.
        Host.idle(0.5)
        assertEquals(View.GONE, service.closeView!!.visibility)
        Host.idle(3.1)
        assertEquals(View.VISIBLE, service.collapseView!!.binding.imgViewOpacity.visibility)
        assertEquals(View.GONE, service.collapseView!!.binding.imgView.visibility)
    }

    @Test
    fun panelButtonsDoWhatTheirIconsMean() {
        tapBall()
        expand().binding.imgViewBrush.performClick()
        Host.idle()
        val home = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertEquals("edit", home.getStringExtra("data"))
        tapBall()
        // With no top screen, Host.tap finds this button only among the floating windows.
        Host.tap(null, "img_view_record")
        Host.idle()
        assertEquals("check_record_permission", shadowOf(app).nextStartedActivity.getStringExtra("data"))
    }
}
