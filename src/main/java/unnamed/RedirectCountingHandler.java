package unnamed;

import org.apache.http.HttpResponse;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.protocol.HttpContext;

/**
 * Redirect handler that counts checks across the responses of one redirect chain.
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
        // The count is reset once a response is not redirected, so it covers one redirect chain.
        redirectCount = 1 + redirectCount;
        boolean flag = super.isRedirectRequested(httpresponse, httpcontext);
        // Checks are counted whether or not a redirect is followed.
        if (!flag && redirectCount < 5) {
            int i = httpresponse.getStatusLine().getStatusCode();
            flag = i == 301 || i == 302;
        }
        if (!flag) {
            redirectCount = 0;
        }
        return flag;
    }
}
