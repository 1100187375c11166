/*
 * Success handler that attaches the activity's prepared adapter to its recycler view when the
 * Single completes.
 */
package com.ralrito.xrecord.screenrecorder.view.faq

import io.reactivex.rxjava3.functions.Consumer

class FaqAdapterBinder<T>(private val activity: FAQActivity) : Consumer<Unit> {
    override fun accept(t: Unit) {
        activity.binding.recyclerView.adapter = activity.adapter
    }
}
