/*
 * Keeps link navigation inside the gift ranking WebView: each URL the page navigates to is loaded
 * into the same view, and returning true tells WebView the app has handled it.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valnetec.common.rank.RoomShortGiftRankFragment;

public class RoomShortGiftWebViewClient extends WebViewClient
{
    final RoomShortGiftRankFragment fragment;

    public RoomShortGiftWebViewClient(final RoomShortGiftRankFragment fragment) {
        this.fragment = fragment;
    }

    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        view.loadUrl(url);
        return true;
    }
}
