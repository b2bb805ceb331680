/*
 * Pending result tied to a GoogleApiClient whose failures are reported as a StatusResult with
 * index 0, so callers read only the failing Status.
 */
package app.support;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class FailedPendingResult extends BasePendingResult {
    @Override
    public final Result createFailedResult(Status status) {
        return new StatusResult(status, 0);
    }

    public FailedPendingResult(GoogleApiClient apiClient) {
        super(apiClient);
    }
}
