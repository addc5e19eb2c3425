package unnamed;

import android.view.View;
import android.webkit.JavascriptInterface;

import com.valnetec.coco.ui.PlayGiftWebView;

/**
 * The "control" object the gift pages call when an animation starts and ends (off the main
 * thread): the view shows while it plays, and at the end the next queued gift plays.
 */
public class PlayGiftJsBridge {
    final PlayGiftWebView view;

    public PlayGiftJsBridge(PlayGiftWebView view) {
        this.view = view;
    }

    @JavascriptInterface
    public void playStart() {
        view.post(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.VISIBLE);
            }
        });
    }

    @JavascriptInterface
    public void playEnd() {
        view.post(new Runnable() {
            @Override
            public void run() {
                view.clearCurrent();
                view.playNext();
            }
        });
    }
}
