package unnamed;

import android.view.View;

import com.valnetec.common.room.widget.PlayGiftWebView;

/**
 * The gift web view's own play callback: the view shows while a gift plays; when it ends the
 * view hides, the next queued gift starts, and the outside listener hears of both.
 */
public class PlayVisibilityCallback implements PlayGiftWebView.PlayListener {
    final PlayGiftWebView view;

    public PlayVisibilityCallback(PlayGiftWebView view) {
        this.view = view;
    }

    @Override
    public void onPlayStart() {
        view.setVisibility(View.VISIBLE);
        PlayGiftWebView.PlayListener listener = PlayGiftWebView.getPlayListener(view);
        if (listener != null) {
            listener.onPlayStart();
        }
    }

    @Override
    public void onPlayEnd() {
        view.setVisibility(View.INVISIBLE);
        view.clearCurrentGift();
        PlayGiftWebView.PlayListener listener = PlayGiftWebView.getPlayListener(view);
        if (listener != null) {
            listener.onPlayEnd();
        }
        view.playNext();
    }
}
