// The bundle creator of AppLovin's track selection parameters (com.applovin.exoplayer2.j.i, AppLovin
// SDK) under a name that Java can name (Java cannot name the SDK's package com.applovin.exoplayer2.j,
// which shares its name with a class): restores them through the SDK's creator.
package com.applovin.exoplayer2.j_2

import android.os.Bundle

object i_2 {
    @JvmStatic
    fun b(bundle: Bundle): com.applovin.exoplayer2.g = com.applovin.exoplayer2.j.i.N.fromBundle(bundle)
}
