/*
 * Reacts to a tap on the game download cell of GameGridAdapter according to the adapter's shared
 * downloadState: it starts, pauses, resumes, cancels or installs the current game. Each branch
 * updates the cell icon and the state, and most then call refreshDownloadState, which re-reads the
 * real state and may overwrite what was set here.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.R;
import com.valnetec.common.room.VoiceRoomActivity;
import com.valnetec.core.CocoCoreApplication;

class GameActionClickListener implements View.OnClickListener {
    final GameGridAdapter adapter;
    final String downloadUrl;

    GameActionClickListener(GameGridAdapter adapter, String url) {
        this.adapter = adapter;
        this.downloadUrl = url;
    }

    @Override
    public void onClick(View v) {
        // Values match those chosen in refreshDownloadState: 1 not started, 2 downloading, 3
        // paused, 5 ready to install, 6 waiting. Any other value does nothing.
        switch (adapter.downloadState) {
            case 1://未开始下载
                Analytics.onEvent(CocoCoreApplication.getContext(), "137");
                adapter.startDownload(downloadUrl, adapter.currentGame.getmName());
                break;
            case 2://下载中
                adapter.iconView.setBackgroundResource(R.drawable.xiazaidongxiao01);
                adapter.downloadState = 3;
                // The same dispatchUrl call serves to pause a running download here and, in case
                // 6, to stop a waiting one.
                ServiceLocator2.getService(WebBridge.class).dispatchUrl(downloadUrl);
                adapter.refreshDownloadState();
                break;
            case 3://暂停下载
                Analytics.onEvent(CocoCoreApplication.getContext(), "137");
                adapter.iconView.setBackgroundResource(R.drawable.icon_zantingzhong);
                adapter.downloadState = 2;
                adapter.startDownload(downloadUrl, adapter.currentGame.getmName());
                adapter.refreshDownloadState();
                break;
            case 5://安装
                Analytics.onEvent(CocoCoreApplication.getContext(), "137");
                // 下载完成，安装
                adapter.iconView.setBackgroundResource(R.drawable.icon_anzhuang);
                // The adapter's context must be a VoiceRoomActivity, or the cast throws. The APK
                // path is derived from the game name, the same name startDownload passes on.
                AppUtils.installApkForResult((VoiceRoomActivity) adapter.context, ExternalCacheManager.getApkFilePath(adapter.currentGame.getmName()), -1);
                break;

            case 6://等待中
                // 停止下载
                adapter.iconView.setBackgroundResource(R.drawable.icon_zantingzhong);
                adapter.downloadState = 1;
                ServiceLocator2.getService(WebBridge.class).dispatchUrl(downloadUrl);
                adapter.refreshDownloadState();
                break;
            default:
                break;
        }
    }
}
