/*
 * Serves two unrelated roles, chosen by constructor. Built over a BufferedSource, it reads header
 * lines until a blank line and collects them into okhttp Headers, charging each line against a
 * budget held in limit. Built over a MultiHandler, it acts as a failure listener: limit then holds
 * a request sequence number, and the handler's tertiary slot must hold the MediaClient whose
 * pending channel requests are all completed with the failure's status code.
 */
package app.support;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;

import java.io.IOException;
import java.util.List;

import app.cast.PendingRequest;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.Headers;
import okhttp3.internal.Internal;

import okio.BufferedSource;

public final class HeaderParser implements OnFailureListener {

    /**
     * Either a BufferedSource or a MultiHandler, depending on the constructor; each method casts
     * it to the type its role needs.
     */
    public Object source;

    /**
     * Remaining header budget when parsing; the sequence number reported to pending requests when
     * used as a failure listener.
     */
    public long limit;

    public HeaderParser(BufferedSource source) {
        Intrinsics.checkNotNullParameter(source, "source");
        this.source = source;

        // Remaining byte budget for header lines: 256 KiB.
        this.limit = 256 * 1024;
    }

    public HeaderParser(MultiHandler handler, long limit) {
        source = handler;
        this.limit = limit;
    }

    public Headers readHeaders() throws IOException {
        Headers.Builder builder = new Headers.Builder();
        while (true) {
            // Okio throws an EOFException if no newline arrives within the remaining budget, so an
            // overlong header block fails instead of buffering without bound.
            String line = ((BufferedSource) source).readUtf8LineStrict(this.limit);
            this.limit -= line.length();
            // An empty line ends the block, which also means charAt(0) below never sees an empty
            // string.
            if (line.length() == 0) {
                return builder.build();
            }
            // Searching from index 1 lets a leading colon belong to the name, so ":path:/x" splits
            // at index 5 into ":path" and "/x".
            int colon = StringsKt.indexOf(line, ':', 1, false);
            if (colon != -1) {
                String substring = line.substring(0, colon);
                Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                String substring2 = line.substring(colon + 1);
                Intrinsics.checkNotNullExpressionValue(substring2, "substring(...)");
                Internal.addHeaderLenient(builder, substring, substring2);
            } else if (line.charAt(0) == ':') {
                String substring3 = line.substring(1);
                Intrinsics.checkNotNullExpressionValue(substring3, "substring(...)");
                Internal.addHeaderLenient(builder, "", substring3);
            } else {
                // A line with no colon at all is kept whole as the value of an empty-named header.
                Internal.addHeaderLenient(builder, "", line);
            }
        }
    }

    @Override
    public void onFailure(Exception exception) {
        int statusCode;
        if (exception instanceof ApiException) {
            statusCode = ((ApiException) exception).getStatusCode();
        } else {
            // generic error status
            statusCode = 13;
        }
        // In this role limit carries the sequence number given at construction, not a byte budget.
        final long sequenceNumber = this.limit;
        // The handler's tertiary slot must hold a MediaClient, as the kind-0 MultiHandler
        // constructor sets it; any other content throws ClassCastException.
        MediaClient client = (MediaClient) ((MultiHandler) this.source).tertiary;
        List<PendingRequest> list = (List<PendingRequest>) client.channel.requests;
        // Every request still queued on the client's channel fails with the same sequence number
        // and status and a null payload.
        for (PendingRequest listener : list) {
            listener.complete(sequenceNumber, statusCode, null);
        }
    }
}
