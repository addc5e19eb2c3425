package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.alipay.sdk.auth.AuthActivity;

public final class BrowserDownloadListener implements DownloadListener
{
  final AuthActivity activity;

  public BrowserDownloadListener(AuthActivity paramAuthActivity)
  {
    this.activity = paramAuthActivity;
  }

  @Override
  public final void onDownloadStart(String paramString1, String paramString2, String paramString3, String paramString4, long paramLong)
  {
    try
    {
      // A malformed URL or a missing handler is swallowed, so the download is silently dropped.
      Uri localUri = Uri.parse(paramString1);
      Intent localIntent = new Intent("android.intent.action.VIEW", localUri);
      this.activity.startActivity(localIntent);
      return;
    }
    catch (Throwable localThrowable)
    {
    }
  }
}
