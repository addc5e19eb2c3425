/*
 * Confirm action of the mobile-data download dialog raised by GameGridAdapter.startDownload. It
 * marks the game cell as waiting, starts the download through WebBridge with the stored URL and
 * name, then refreshes the cell from the real state.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.R;

class InstallConfirmClickListener implements View.OnClickListener {
    final GameGridAdapter adapter;
    final String url;
    final String name;

    InstallConfirmClickListener(GameGridAdapter adapter, String url, String name) {
        this.adapter = adapter;
        this.url = url;
        this.name = name;
    }

    @Override
    public void onClick(View view) {
        adapter.iconView.setBackgroundResource(R.drawable.icon2_dengdaizhong);
        adapter.downloadState = 6;
        ServiceLocator2.getService(WebBridge.class).evaluateScript(url, name);
        adapter.refreshDownloadState();
    }
}
