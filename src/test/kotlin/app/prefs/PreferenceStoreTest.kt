/*
 * Checks that reads give the caller's default until a key is written. It also checks that an int
 * written by one PreferenceStore is read by a new one built on the same context.
 */
package app.prefs

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferenceStoreTest {
    @Test
    fun givesTheDefaultUntilAValueIsStored() {
        val store = PreferenceStore(ApplicationProvider.getApplicationContext())
        assertEquals(1, store.getInt("setting_countdown", 1))
        assertTrue(store.getBoolean("setting_popup", true))

        store.putInt("setting_countdown", 3)
        store.putBoolean("setting_popup", false)

        assertEquals(3, PreferenceStore(ApplicationProvider.getApplicationContext()).getInt("setting_countdown", 1))
        // The boolean is read back through the instance that wrote it.
        assertEquals(false, store.getBoolean("setting_popup", true))
    }
}
