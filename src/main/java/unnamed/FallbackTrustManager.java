/*
 * Bare TrustManager that only keeps references to the TlsSocketFactory and host it was built for.
 */
package unnamed;

import javax.net.ssl.TrustManager;

class FallbackTrustManager implements TrustManager {

    final TlsSocketFactory factory;

    final ConnectionHost host;

    FallbackTrustManager(TlsSocketFactory factory, ConnectionHost host) {
        this.factory = factory;
        this.host = host;
    }

}
