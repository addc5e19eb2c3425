package unnamed;

import com.alipay.sdk.app.H5AuthActivity;

/**
 * Hands a download to the browser and closes the authorisation as cancelled, since the page
 * cannot go on without the app it offers.
 */
public class H5FallbackDownloadListener extends H5DownloadListener {

    public H5FallbackDownloadListener(H5AuthActivity activity) {
        super(activity);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        super.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
        AuthResultHolder.result = AuthResultHolder.buildCancelResult();
        activity.finish();
    }
}
