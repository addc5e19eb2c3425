package unnamed;

import android.webkit.JavascriptInterface;

import com.valnetec.common.room.widget.PlayGiftWebView;

/**
 * The "control" object the gift pages call from JavaScript when an animation starts and ends;
 * the calls come off the main thread and are passed on on it.
 */
public class JsControlBridge {
    final PlayGiftWebView view;

    public JsControlBridge(PlayGiftWebView view) {
        this.view = view;
    }

    @JavascriptInterface
    public void playStart() {
        view.post(new PlayStateRunnable(true));
    }

    @JavascriptInterface
    public void playEnd() {
        view.post(new PlayStateRunnable(false));
    }

    final class PlayStateRunnable implements Runnable {
        final boolean start;

        PlayStateRunnable(boolean start) {
            this.start = start;
        }

        @Override
        public void run() {
            if (start) {
                PlayGiftWebView.getInnerPlayListener(view).onPlayStart();
            } else {
                PlayGiftWebView.getInnerPlayListener(view).onPlayEnd();
            }
        }
    }
}
