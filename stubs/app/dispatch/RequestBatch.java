package app.dispatch;

import com.facebook.GraphRequest;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The Facebook SDK's GraphRequestBatch under the name that decompiled code uses: the requests to
 * send together (GraphRequest.executeBatchAsync makes the SDK's batch of them).
 */
public final class RequestBatch extends ArrayList<GraphRequest> {
    /**
     * This only copies the requests into the list; unlike the SDK's GraphRequestBatch, it keeps no
     * callbacks or timeout.
     */
    public RequestBatch(Collection<GraphRequest> requests) {
        super(requests);
    }
}
