// The extractor factory of AppLovin's com.applovin.exoplayer2.e.c.b (its FACTORY, AppLovin SDK) under a
// name that Java can name (Java cannot name the SDK's package com.applovin.exoplayer2.e, which
// shares its name with a class): the factory's fresh extractors, typed Object.
package com.applovin.exoplayer2.e_2.c

object b_2 {
    @JvmStatic
    fun e(): Array<Any> = arrayOf(*com.applovin.exoplayer2.e.c.b.a.createExtractors())
}
