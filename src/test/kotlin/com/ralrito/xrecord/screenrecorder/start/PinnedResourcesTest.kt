package com.ralrito.xrecord.screenrecorder.start

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PinnedResourcesTest {
    @Test
    fun numericIdsInTheCodeResolveToTheirPinnedNames() {
        val res = ApplicationProvider.getApplicationContext<Context>().resources
        // the code holds these numbers literally (HomeActivity's tab icon, a toast, a layout, a view id)
        assertEquals("drawable/ic_tab_video", res.getResourceTypeName(2131231413) + "/" + res.getResourceEntryName(2131231413))
        assertEquals("layout", res.getResourceTypeName(2131558441))
        assertEquals("id", res.getResourceTypeName(2131362394))
        assertEquals("string", res.getResourceTypeName(2132017291))
    }
}
