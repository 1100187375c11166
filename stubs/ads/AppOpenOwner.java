// Stand-in for the part of the ad library's app-open manager (com.ads.control, not served here) that
// owns an app-open ad: the host it shows on, whose context the paid-event logging reads.
package ads;

import android.content.Context;

public final class AppOpenOwner {
    public final Host host;

    public AppOpenOwner(Host host) {
        this.host = host;
    }

    /** Where the app-open ad is shown. */
    public static final class Host {
        public final Context context;

        public Host(Context context) {
            this.context = context;
        }
    }
}
