// Stand-in for AppLovin's ExtractorsFactory (com.applovin.exoplayer2.e.l, AppLovin SDK) under the
// names that decompiled code uses. Java cannot name AppLovin's package com.applovin.exoplayer2.e
// (the SDK also has a class com.applovin.exoplayer2.e), and the SDK's createExtractors() clashes
// with ExoPlayer's in the classes that implement both, so those classes implement this one; the
// extractors it gives are AppLovin's, typed Object here for the same reason.
package com.applovin.exoplayer2.e_2;

import android.net.Uri;

import java.util.Map;

public interface l_2 {
    /** The extractors for a stream at the given uri with the given response headers. */
    Object[] a(Uri uri, Map responseHeaders);

    /** The factory's extractors. */
    Object[] createExtractors_2();
}
