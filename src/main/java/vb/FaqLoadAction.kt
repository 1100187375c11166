/*
 * Implements the suspend function type, so a coroutine launcher can run it directly; the scope
 * argument is not used.
 */
package vb

import android.content.Context
import com.ralrito.xrecord.screenrecorder.R
import com.ralrito.xrecord.screenrecorder.model.faq.FAQModel
import kotlinx.coroutines.CoroutineScope
import tb.Status

/**
 * Builds the FAQ list from the question and answer arrays of the resources, pairing them by
 * position, and posts it as ON_SUCCESS.
 */
class FaqLoadAction(private val viewModel: FaqViewModel, private val context: Context) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val questions = context.resources.getStringArray(R.array.faq_questions)
        val answers = context.resources.getStringArray(R.array.faq_answers)
        val list = ArrayList<FAQModel>()
        // Pairing runs over the questions: answers[i] must exist for each question, and any extra
        // answers are dropped.
        questions.forEachIndexed { i, question -> list.add(FAQModel(question, answers[i])) }
        // postValue hands the result to the main thread, so invoke may run on any dispatcher.
        viewModel.faqResult.postValue(FaqResult(Status.ON_SUCCESS, list))
    }
}
