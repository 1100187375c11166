/*
 * A permission rationale dialog with a custom layout. The allow button only runs the callback;
 * nothing here dismisses the dialog.
 */
package app.ui.listeners

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.ralrito.xrecord.screenrecorder.R

/**
 * Explains why a permission is needed; its allow button runs callback, which asks for it.
 */
class CallbackHolder(context: Context, @JvmField val callback: () -> Unit) : AlertDialog(context) {
    init {
        // Inflated with no parent because the dialog has none yet; setView places it.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_audio_permission, null, false)
        setView(view)
        view.findViewById<View>(R.id.btn_allow).setOnClickListener { callback.invoke() }
    }
}
