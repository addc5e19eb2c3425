package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.alipay.sdk.app.H5AuthActivity;

/**
 * A download link on the authorisation page opens in the browser.
 */
public class H5DownloadListener implements DownloadListener {

    final H5AuthActivity activity;

    public H5DownloadListener(H5AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            // no browser: the link is ignored
        }
    }
}
