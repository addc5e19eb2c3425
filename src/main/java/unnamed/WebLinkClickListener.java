/*
 * Opens a game's web page from the download bar. It logs 134 when hosted in MainActivity or 135 in
 * GameRoomListActivity, then logs 102, and launches WebViewActivity with the stored URL through
 * the bar's host context.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.MainActivity;
import com.valnetec.coco.ui.DownloadProgressBar;
import com.valnetec.coco.voice.activity.GameRoomListActivity;
import com.valnetec.common.activity.WebViewActivity;
import com.valnetec.common.base.BaseActivity;
import com.valnetec.core.CocoCoreApplication;

public class WebLinkClickListener implements View.OnClickListener {
    final DownloadProgressBar bar;
    final BaseActivity activity;
    final String url;

    public WebLinkClickListener(DownloadProgressBar bar, BaseActivity activity, String url) {
        this.bar = bar;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        if (activity.getHostActivity() instanceof MainActivity) {
            Analytics.onEvent(CocoCoreApplication.getAppContext(), "134");
        } else if (activity instanceof GameRoomListActivity) {
            Analytics.onEvent(CocoCoreApplication.getAppContext(), "135");
        }
        // Event 102 is logged for every screen, the same as in the download-start branches of
        // DownloadButtonClickListener.
        Analytics.onEvent(CocoCoreApplication.getAppContext(), "102");
        WebViewActivity.launch(DownloadProgressBar.getHostContext(bar), url);
    }
}
