package com.ralrito.xrecord.screenrecorder.view.one_file_picker

import io.reactivex.rxjava3.functions.Consumer

class FilePickerListConsumer<T : Any>(private val activity: OneFilePickerActivity) : Consumer<T> {


    /**
     * The emitted value is ignored. Setting the same adapter again on a later load is harmless.
     */
    override fun accept(data: T) {
        // Set the adapter after data is loaded
        activity.binding.recyclerView.adapter = activity.adapter
    }

}
