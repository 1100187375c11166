// The bundle creators of AppLovin's default track selector pieces (com.applovin.exoplayer2.j.c's
// nested e and c, AppLovin SDK: a selection override and the selector's parameters) under names
// that Java can name (Java cannot name the SDK's package com.applovin.exoplayer2.j, which shares
// its name with a class): each restores the object through the SDK's creator.
package com.applovin.exoplayer2.j_2

import android.os.Bundle

object c_2 {
    object e_2 {
        @JvmStatic
        fun b(bundle: Bundle): com.applovin.exoplayer2.g = com.applovin.exoplayer2.j.c.e.e.fromBundle(bundle)
    }

    object c_3 {
        @JvmStatic
        fun d(bundle: Bundle): com.applovin.exoplayer2.g = com.applovin.exoplayer2.j.c.c.n.fromBundle(bundle)
    }
}
