// Stand-in for AppLovin's listener-set event (com.applovin.exoplayer2.l.p's nested a, AppLovin SDK;
// ExoPlayer's ListenerSet.Event) under names that Java can name: Java cannot name the SDK's
// package com.applovin.exoplayer2.l (it shares its name with a class), so decompiled events
// implement a here.
package com.applovin.exoplayer2.l_2

object p_2 {
    /** Tells one listener of the set about the event. */
    fun interface a<T> {
        fun invoke(listener: T)
    }
}
