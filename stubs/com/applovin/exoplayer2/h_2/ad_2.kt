// The bundle creator of AppLovin's track group array (com.applovin.exoplayer2.h.ad, AppLovin SDK;
// ExoPlayer's TrackGroupArray) under a name that Java can name (Java cannot name the SDK's package
// com.applovin.exoplayer2.h, which shares its name with a class): restores it through the SDK's creator.
package com.applovin.exoplayer2.h_2

import android.os.Bundle

object ad_2 {
    @JvmStatic
    fun b(bundle: Bundle): com.applovin.exoplayer2.g = com.applovin.exoplayer2.h.ad.c.fromBundle(bundle)
}
