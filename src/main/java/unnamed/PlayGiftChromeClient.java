/*
 * Watches the gift page load in a PlayGiftWebView: at full progress it starts playing the view's
 * last gift count, and it sends the page's console messages to the debug log.
 */
package unnamed;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.valnetec.coco.ui.PlayGiftWebView;

/**
 * Starts the gift animation (play(count)) once its page has fully loaded, and logs the page's
 * console.
 */
public class PlayGiftChromeClient extends WebChromeClient {
    final PlayGiftWebView view;

    public PlayGiftChromeClient(PlayGiftWebView view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        // Play waits for progress 100 so the call reaches a page that has finished loading.
        if (newProgress == 100) {
            PlayGiftWebView.startPlay(view, view.lastGiftCount);
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        AppLogger.debug(PlayGiftWebView.TAG, "console: " + consoleMessage.message());
        // Returning true tells the WebView the message has been handled.
        return true;
    }
}
