package unnamed;

import org.apache.http.HttpResponse;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.protocol.HttpContext;

/**
 * Redirect handler that counts checks across all responses it sees.
 */
class RedirectCountingHandler extends DefaultRedirectHandler {

    int redirectCount;
    final HttpClientFactory owner;

    RedirectCountingHandler(HttpClientFactory httpclientfactory) {
        super();
        owner = httpclientfactory;
    }


    // Also follows 301/302 responses the default handler refuses, while fewer than 5 checks were made
    @Override
    public boolean isRedirectRequested(HttpResponse httpresponse, HttpContext httpcontext) {
        // The count is never reset, so it covers the handler's whole lifetime, not one request.
        redirectCount = 1 + redirectCount;
        boolean flag = super.isRedirectRequested(httpresponse, httpcontext);
        // Checks are counted whether or not a redirect is followed.
        if (!flag && redirectCount < 5) {
            int i = httpresponse.getStatusLine().getStatusCode();
            flag = i == 301 || i == 302;
        }
        return flag;
    }
}
