/*
 * Receives the Mobile Ads SDK's initialization result and, for each mediation adapter, formats its
 * class name, description and latency into one line.
 */
package ads;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

public final class AdapterStatusLogger implements OnInitializationCompleteListener {
    /**
     * One shared listener with no fields, so a single instance can be registered wherever
     * initialization is started.
     */
    public static final AdapterStatusLogger INSTANCE = new AdapterStatusLogger();

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        Map<String, AdapterStatus> adapterStatusMap = initializationStatus.getAdapterStatusMap();

        for (String adapterClass : adapterStatusMap.keySet()) {
            AdapterStatus status = adapterStatusMap.get(adapterClass);
            String s = String.format(
                    "Adapter name: %s, Description: %s, Latency: %d",
                    adapterClass, status.getDescription(), status.getLatency());
        }
    }
}
