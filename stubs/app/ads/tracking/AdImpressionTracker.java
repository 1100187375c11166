// Stand-in for the ad library's impression tracking (com.ads.control, not served here): an
// impression is written to logcat under the tag "AdImpressionTracker".
package app.ads.tracking;

import android.content.Context;
import android.util.Log;

public final class AdImpressionTracker {
    private AdImpressionTracker() {
    }

    public static void trackImpression(Context context) {
        Log.d("AdImpressionTracker", "impression");
    }
}
