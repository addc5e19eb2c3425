/*
 * Apache HttpClient socket factory that makes TLS sockets from its own SSLContext, which is
 * initialised with trust managers built from the given truststore. When the X509 factory yields no
 * trust managers, a FallbackTrustManager is put in their place.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

class TlsSocketFactory extends SSLSocketFactory {

    final ConnectionHost host;

    /**
     * Initialised after super(truststore) runs; an unsupported "TLS" protocol surfaces as the
     * constructor's NoSuchAlgorithmException.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");

    /**
     * Builds its own TLS context; the SSLSocketFactory parent is also given the truststore, but
     * both createSocket overrides use sslContext; the layered one applies the parent's host name verifier.
     */
    public TlsSocketFactory(ConnectionHost host, KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        super(truststore);
        this.host = host;
        TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
        tmf.init(truststore);
        TrustManager[] tms = tmf.getTrustManagers();
        // An empty array is replaced by a one-element array holding a FallbackTrustManager tied to
        // this factory and host.
        if (tms.length == 0) {
            tms = new TrustManager[]{new FallbackTrustManager(this, host)};
        }
        // Null key managers mean no client certificate is offered; a null SecureRandom leaves the
        // choice to the provider.
        sslContext.init(null, tms, null);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        // The parent's verifier throws when the peer certificate does not match the host, so a
        // mismatching socket is never returned.
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }

    @Override
    public Socket createSocket() throws IOException {
        // Returns an unconnected socket; no host name check happens on this path.
        return sslContext.getSocketFactory().createSocket();
    }
}
