package scheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

/** Stand-in for datatransport WorkInitializer's private store and scheduler as the app's build reached them. */
public class TransportBackendRunnable {
    public final EventStore store;
    public final WorkScheduler scheduler;

    public TransportBackendRunnable(EventStore store, WorkScheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
