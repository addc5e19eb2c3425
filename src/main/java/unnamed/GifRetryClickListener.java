package unnamed;

import android.view.View;

import com.valnetec.common.ui.widget.CocoGifView;

/**
 * A tap on a CocoGifView's status image loads the same url again, once the last load failed.
 */
public class GifRetryClickListener implements View.OnClickListener {
    final CocoGifView view;

    public GifRetryClickListener(CocoGifView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (CocoGifView.getState(view) == LoadState.FAILED) {
            view.loadGif(CocoGifView.getUrl(view));
        }
    }
}
