package unnamed;

import android.view.View;

import com.valnetec.coco.activity.WebViewActivity;

/**
 * A tap on the full-screen cover leaves full screen and shows the page again.
 */
public class FullscreenClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    public FullscreenClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideFullscreen();
    }
}
