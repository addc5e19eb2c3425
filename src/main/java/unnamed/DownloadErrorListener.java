/*
 * On a failed download, shows a toast naming the file: a network-error message when the device has
 * no network, and a generic download-error message otherwise.
 */
package unnamed;

import com.valnetec.coco.fragment.HotRoomFragment;
import com.valnetec.core.CocoCoreApplication;

/**
 * Shows an error toast when a download fails.
 */
public class DownloadErrorListener implements EventCallback {

    final HotRoomFragment fragment;

    public DownloadErrorListener(HotRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        logDownloadError(type, (String) data);
    }

    public void logDownloadError(String type, String fileName) {
        // Uses the application context, so the fragment is not needed for the check.
        if (NetworkConfig.getNetworkState(CocoCoreApplication.getInstance().getApplicationContext()) == NetworkState.UNAVAILABLE) {
            ToastUtil.show("[" + fileName + "] 网络异常");
        } else {
            ToastUtil.show("[" + fileName + "] 下载出错了");
        }
    }
}
