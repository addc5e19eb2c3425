/*
 * Hands a download started in the auth activity's WebView to whatever app handles a VIEW intent
 * for the URL, instead of downloading in-process.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.alipay.sdk.auth.AuthActivity;

public final class BrowserDownloadListener implements DownloadListener
{
  final AuthActivity activity;

  public BrowserDownloadListener(AuthActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
  {
    // Any Throwable, such as no app being able to open the URL, is swallowed; nothing is logged or
    // reported.
    try
    {
      Uri uri = Uri.parse(url);
      // Only the URL is used; the user agent, content disposition, MIME type and length are
      // ignored.
      Intent intent = new Intent("android.intent.action.VIEW", uri);
      this.activity.startActivity(intent);
      return;
    }
    catch (Throwable e)
    {
    }
  }
}
