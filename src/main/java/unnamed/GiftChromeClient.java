/*
 * Watches the page of a gift animation web view. When loading reaches full progress it tells the
 * view to start playing, and it sends the page's console output to the debug log under the view's
 * tag.
 */
package unnamed;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.valnetec.common.room.widget.PlayGiftWebView;

/**
 * Starts the gift animation once its page has fully loaded, and logs the page's console.
 */
public class GiftChromeClient extends WebChromeClient {
    final PlayGiftWebView view;

    public GiftChromeClient(PlayGiftWebView view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        if (newProgress == 100) {
            PlayGiftWebView.startPlay(view);
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Logger2.debug(PlayGiftWebView.TAG, "console: " + consoleMessage.message());
        // Returning true marks the console message as handled by this client.
        return true;
    }
}
