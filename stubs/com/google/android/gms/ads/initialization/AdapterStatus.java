// Stand-in for Google Mobile Ads (not served here): the start-up state of one mediation adapter.
package com.google.android.gms.ads.initialization;

import androidx.annotation.NonNull;

public interface AdapterStatus {
    @NonNull
    String getDescription();

    int getLatency();
}
