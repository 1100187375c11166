/*
 * Relays recording progress and completion from a "status" extra to a broadcast with the action
 * "ACTION". "processing" copies the "process" string. "record_complete" decodes the "item" JSON
 * into a FilePickerItem and sends it with a true "record_complete" flag. Any other status, or
 * none, sends nothing.
 */
package com.ralrito.xrecord.screenrecorder.service.record

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import utils.toJson
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem

class ProcessReceiver : BroadcastReceiver() {
    /**
     * One Intent is reused by every call on this receiver instance, so extras put by an earlier
     * call stay on it for later broadcasts.
     */
    val resultIntent = Intent("ACTION")
    override fun onReceive(context: Context, intent: Intent) {
        val status = intent.getStringExtra("status")
        when (status) {
            "processing" -> {
                val process = intent.getStringExtra("process")
                resultIntent.putExtra("status", "processing")
                resultIntent.putExtra("process", process)
                context.sendBroadcast(resultIntent)
            }

            "record_complete" -> {
                val itemStr = intent.getStringExtra("item")
                val itemType = object : TypeToken<FilePickerItem>() {}.type
                // The item is parsed from JSON and then re-encoded as JSON before it is
                // relayed.
                val item = Gson().fromJson(itemStr, itemType) as FilePickerItem
                resultIntent.putExtra("status", "record_complete")
                resultIntent.putExtra("record_complete", true)
                resultIntent.putExtra("item", item.toJson())
                context.sendBroadcast(resultIntent)
            }
        }
    }
}
