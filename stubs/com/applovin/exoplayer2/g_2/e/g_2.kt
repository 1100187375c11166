// Stand-in for AppLovin's ID3 frame predicate (com.applovin.exoplayer2.g.e.g's nested a, AppLovin
// SDK; ExoPlayer's Id3Decoder.FramePredicate) under names that Java can name: Java cannot name the
// SDK's package com.applovin.exoplayer2.g (it shares its name with the SDK's interface g), so
// decompiled predicates implement a here; c hands on to the predicate that the SDK's decoder keeps.
package com.applovin.exoplayer2.g_2.e

import com.applovin.exoplayer2.g.e.g.a as decoderPredicate

object g_2 {
    /** Whether to decode the ID3 frame with this major version and id. */
    fun interface a {
        fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean
    }

    @JvmStatic
    fun c(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean =
        decoderPredicate.evaluate(majorVersion, id0, id1, id2, id3)
}
