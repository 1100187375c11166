// The bundle creators of AppLovin's ad playback state and its ad group (com.applovin.exoplayer2.h.a.a
// and its nested a, AppLovin SDK; ExoPlayer's AdPlaybackState and AdGroup) under names that Java
// can name (Java cannot name the SDK's package com.applovin.exoplayer2.h, which shares its name
// with a class): each restores the object from a bundle through the SDK's creator.
package com.applovin.exoplayer2.h_2.a

import android.os.Bundle

object a {
    @JvmStatic
    fun b(bundle: Bundle): com.applovin.exoplayer2.g = com.applovin.exoplayer2.h.a.a.g.fromBundle(bundle)

    object a_2 {
        @JvmStatic
        fun b(bundle: Bundle): com.applovin.exoplayer2.g = com.applovin.exoplayer2.h.a.a.a.h.fromBundle(bundle)
    }
}
