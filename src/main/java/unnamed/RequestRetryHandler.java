/*
 * Apache HTTP retry policy that allows a retry only while fewer than three executions have taken
 * place, and only after a missing server response or a socket or SSL error whose message mentions
 * a broken pipe.
 */
package unnamed;

import java.io.IOException;
import java.net.SocketException;

import javax.net.ssl.SSLException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

public class RequestRetryHandler implements HttpRequestRetryHandler {

    static final String TAG = RequestRetryHandler.class.getSimpleName();

    @Override
    public boolean retryRequest(IOException e, int executionCount, HttpContext context) {
        boolean retry = false;
        // Retries happen at counts 1 and 2 only, so a request runs at most three times in total.
        if (executionCount < 3) {
            if (e instanceof NoHttpResponseException) {
                retry = true;
            } else if ((e instanceof SocketException || e instanceof SSLException) && e.getMessage() != null && e.getMessage().contains("Broken pipe")) {
                //java.net.SocketException: sendto failed: EPIPE (Broken pipe)
                retry = true;
            }
        }
        return retry;
    }
}
