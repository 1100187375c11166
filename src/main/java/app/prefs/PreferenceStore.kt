/*
 * Reads and writes boolean and int values in a private SharedPreferences file named by prefsName,
 * opening it again on each call. The getters check contains first and return the caller's default
 * for an absent key.
 */
package app.prefs

import android.content.Context

/**
 * Thin wrapper over SharedPreferences for the app's simple boolean/int prefs.
 */
class PreferenceStore(val context: Context) {

    val prefsName = "screen_recorder_prefs"

    fun getBoolean(key: String?, defaultValue: Boolean): Boolean {
        val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        // If the key holds a value of another type, SharedPreferences.getBoolean throws
        // ClassCastException.
        return if (contains(key)) prefs.getBoolean(key, defaultValue) else defaultValue
    }

    fun getInt(key: String?, defaultValue: Int): Int {
        val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        return if (contains(key)) prefs.getInt(key, defaultValue) else defaultValue
    }

    fun putBoolean(key: String?, value: Boolean) {
        val editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
        editor.putBoolean(key, value)
        // apply updates the in-memory values at once, so a later get sees the new value. The disk
        // write happens in the background.
        editor.apply()
    }

    fun putInt(key: String, value: Int) {
        val editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
        editor.putInt(key, value)
        editor.apply()
    }

    fun contains(key: String?): Boolean =
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).contains(key)
}
