/*
 * Opens the FAQ list, waits for its adapter, lays the list out by hand and checks that tapping the
 * second question opens the answer screen with that question as its caption.
 */
package com.ralrito.xrecord.screenrecorder.view.faq

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FaqTest {
    @Test
    fun tappingAQuestionOpensItsAnswer() {
        val faq = Robolectric.buildActivity(FAQActivity::class.java).setup().get()
        // the adapter is built on the io scheduler, then attached on the main thread
        for (i in 0 until 50) {
            if (faq.binding.recyclerView.adapter != null) break
            Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle()
        }
        val list = faq.binding.recyclerView
        // The list is measured and laid out by hand, so that its rows exist as children to click.
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        val questions = ApplicationProvider.getApplicationContext<Context>().resources.getStringArray(com.ralrito.xrecord.screenrecorder.R.array.faq_questions)
        assertEquals(questions.size, list.adapter!!.itemCount)

        // Child 1 is the second question, matched below against questions[1].
        list.getChildAt(1).performClick()
        val next = shadowOf(faq).nextStartedActivity
        assertEquals(AnswerActivity::class.java.name, next.component!!.className)

        val answer = Robolectric.buildActivity(AnswerActivity::class.java, next).setup().get()
        assertEquals(questions[1], answer.binding.caption.text.toString())
        assertTrue(answer.binding.title.text.isNotEmpty())
    }
}
