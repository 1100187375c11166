// AppLovin's MP3 extractor factory (com.applovin.exoplayer2.e.f.d's FACTORY, AppLovin SDK) under a
// name that Java can name (Java cannot name the SDK's package com.applovin.exoplayer2.e, which
// shares its name with a class): the factory's fresh extractors, typed Object.
package com.applovin.exoplayer2.e_2.f

object d_2 {
    @JvmStatic
    fun e(): Array<Any> = arrayOf(*com.applovin.exoplayer2.e.f.d.a.createExtractors())
}
