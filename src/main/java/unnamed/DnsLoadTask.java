/*
 * Background task, started by NetworkConfig.init, that fills the shared HttpConfig held by
 * ConfigManager2. It first reads the cached "dns" file from the external cache directory and
 * parses it with NetworkConfig.parseDomainIps. It then sets the DNS host, the DNS IPs, the login
 * server and its IPs, and the domain map. Next it loads a BKS keystore from an app asset, builds a
 * TLS context whose trust managers come from that keystore, and installs the resulting socket
 * factory and a LoggingHostnameVerifier. A failure in the keystore step is only logged, and the
 * HttpConfig values already set stay in place.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONException;
import org.json.JSONObject;

final class DnsLoadTask extends AsyncTask {
    /**
     * Four fallback addresses each for the DNS host and the login server, read from string
     * resources by NetworkConfig.init.
     */
    final String[] dnsIps;
    final String[] cgiIps;
    final Context context;
    /**
     * Asset file name of the BKS keystore opened in setupDns.
     */
    final String certAssetName;

    DnsLoadTask(String[] dnsIps, String[] cgiIps, Context context, String certAssetName){
        this.dnsIps = dnsIps;
        this.cgiIps = cgiIps;
        this.context = context;
        this.certAssetName = certAssetName;
    }

    protected Void setupDns(Void... params) {
        // readFile returns null when the file does not exist; TextUtils.isEmpty treats that like
        // empty content, so data stays null and setDomainIps receives null.
        StringBuilder local = NetworkConfig.readFile(ExternalCacheManager.cachePath + File.separator + "dns", "utf-8");
        ConcurrentHashMap<String, List<String>> data = null;
        if(!TextUtils.isEmpty(local)) {
            try {
                data = NetworkConfig.parseDomainIps(new JSONObject(local.toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // NetworkConfig.dnsHost and cgiLoginServer are static fields that init assigns before it
        // executes this task, so they are already filled when read here.
        HttpConfig httpConfig = ConfigManager2.getInstance().getHttpConfig();
        httpConfig.setDnsHost(NetworkConfig.dnsHost);
        httpConfig.setDnsIps(dnsIps);
        httpConfig.setLoginServer(NetworkConfig.cgiLoginServer);
        httpConfig.setLoginServerIps(cgiIps);
        httpConfig.setDomainIps(data);

        try {
            InputStream assetInputStream = this.context.getResources().getAssets().open(this.certAssetName);
            KeyStore ste = KeyStore.getInstance("BKS");
            ste.load(assetInputStream, "<keystore-password>".toCharArray());
            TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
            tmf.init(ste);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is presented; only the trust side comes
            // from the keystore asset.
            sslContext.init(null, tmf.getTrustManagers(), new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            httpConfig.setSslSocketFactory(sslSocketFactory);
            httpConfig.setHostnameVerifier(new LoggingHostnameVerifier(this));
        } catch (CertificateException e) {
            Logger.exception(NetworkConfig.TAG, " CertificateException ", e);
        } catch (KeyManagementException e) {
            Logger.exception(NetworkConfig.TAG, " KeyManagementException ", e);
        } catch (NoSuchAlgorithmException e) {
            Logger.exception(NetworkConfig.TAG, " NoSuchAlgorithmException ", e);
        } catch (KeyStoreException e) {
            Logger.exception(NetworkConfig.TAG, " KeyStoreException ", e);
        } catch (IOException e) {
            Logger.exception(NetworkConfig.TAG, " IOException ", e);
        }
        return null;
    }

    /**
     * Runs on the AsyncTask worker thread; the cast to Void[] holds because NetworkConfig.init
     * calls execute with a Void[].
     */
    @Override
    protected Object doInBackground(Object[] params) {
        return setupDns((Void[]) params);
    }
}
