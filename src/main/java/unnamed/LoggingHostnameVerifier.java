/*
 * Hostname verifier that DnsLoadTask installs with its socket factory; verify logs each hostname
 * under the NetworkConfig tag and returns true.
 */
package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

class LoggingHostnameVerifier implements HostnameVerifier {
    final DnsLoadTask task;

    LoggingHostnameVerifier(DnsLoadTask task) {
        this.task = task;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        Logger.info(NetworkConfig.TAG,"verify hostname = " + hostname);
        return true;
    }
}
