package scheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;

/** Stand-in for datatransport Uploader's private metrics store as the app's build reached it. */
public class TransportJob {
    public final ClientHealthMetricsStore metricsStore;

    public TransportJob(ClientHealthMetricsStore metricsStore) {
        this.metricsStore = metricsStore;
    }
}
