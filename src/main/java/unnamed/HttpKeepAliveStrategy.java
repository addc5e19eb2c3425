/*
 * Keep-alive policy for the Apache HTTP client that gives every connection the same idle lifetime,
 * ignoring response headers and context.
 */
package unnamed;

import org.apache.http.HttpResponse;
import org.apache.http.conn.ConnectionKeepAliveStrategy;
import org.apache.http.protocol.HttpContext;

class HttpKeepAliveStrategy implements ConnectionKeepAliveStrategy {
    final HttpClientFactory outer;

    HttpKeepAliveStrategy(HttpClientFactory factory) {
        this.outer = factory;
    }

    public long getKeepAliveDuration(HttpResponse response, HttpContext context) {
        // The duration is in milliseconds: 180000 / 1000 = 180 seconds, three minutes.
        return 180000;
    }
}
