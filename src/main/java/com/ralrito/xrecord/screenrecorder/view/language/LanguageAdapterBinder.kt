/*
 * Attaches LanguageActivity's prebuilt adapter to rcvLanguage when the adapter Single emits.
 */
package com.ralrito.xrecord.screenrecorder.view.language

class LanguageAdapterBinder(private val activity: LanguageActivity) :
    io.reactivex.rxjava3.functions.Consumer<Unit> {
    @Override
    override fun accept(t: Unit) {
        this.activity.binding.rcvLanguage.adapter = activity.adapter
    }
}
