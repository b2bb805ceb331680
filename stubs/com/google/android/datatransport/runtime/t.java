// Stand-in for datatransport's TransportRuntime as the app's build named it (runtime.t): the served
// class itself, built through its package-private constructor.
package com.google.android.datatransport.runtime;

import com.google.android.datatransport.runtime.scheduling.Scheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.time.Clock;

public final class t extends TransportRuntime {
    public t(Clock eventClock, Clock uptimeClock, Scheduler scheduler, Uploader uploader, WorkInitializer initializer) {
        super(eventClock, uptimeClock, scheduler, uploader, initializer);
    }
}
