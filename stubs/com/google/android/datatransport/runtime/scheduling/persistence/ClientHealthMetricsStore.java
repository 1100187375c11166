// Stand-in for Google's datatransport client health metrics store (transport-runtime, not served
// here): the one member that decompiled code calls. The metrics are typed Object here.
package com.google.android.datatransport.runtime.scheduling.persistence;

public interface ClientHealthMetricsStore {
    Object loadClientMetrics();
}
