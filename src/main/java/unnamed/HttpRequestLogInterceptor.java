/*
 * Logs each outgoing HTTP request through the client's logger before the request is executed,
 * using the helper's text description of the request.
 */
package unnamed;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.HttpContext;

class HttpRequestLogInterceptor implements HttpRequestInterceptor {
    final HttpClientHelper client;

    HttpRequestLogInterceptor(HttpClientHelper client) {
        this.client = client;
    }

    @Override
    public void process(HttpRequest request, HttpContext context) {
        // The logger is read once into a local, so the null check and the print use the same
        // instance even if the field changes.
        final Logger l = client.logger;
        // Nothing is logged when no logger is set, when logging is turned off, or when the request
        // is not an HttpUriRequest.
        if (l != null && l.isLoggable() && request instanceof HttpUriRequest) {
            l.print(HttpClientHelper.describeRequest((HttpUriRequest) request, false));
        }
    }
}
