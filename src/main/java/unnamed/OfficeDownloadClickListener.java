/*
 * Used when the game has no direct download URL: logs an analytics event and opens the game's
 * office download URL in WebViewActivity with the adapter's context.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.activity.WebViewActivity;
import com.valnetec.core.CocoCoreApplication;

class OfficeDownloadClickListener implements View.OnClickListener {
    final GameGridAdapter adapter;

    OfficeDownloadClickListener(GameGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Analytics.onEvent(CocoCoreApplication.getContext(), "137");
        WebViewActivity.launch(adapter.context, adapter.currentGame.getmOfficeDownLoadUrl());
    }
}
