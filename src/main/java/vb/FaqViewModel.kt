/*
 * faqResult is public and mutable, so FaqLoadAction posts straight into it; FaqResult carries an
 * untyped data payload.
 */
package vb

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import tb.Status

/**
 * Holds the FAQ list for FAQActivity; FaqLoadAction fills it.
 */
class FaqViewModel : ViewModel() {
    val faqResult = MutableLiveData<FaqResult>()
}

/**
 * A load's status and, on success, its data (the FAQ list).
 */
class FaqResult(val status: Status, val data: Any?)
