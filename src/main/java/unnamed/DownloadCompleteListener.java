/*
 * When a download finishes, shows a toast naming the file and starts installing the APK saved
 * under that name in the external cache.
 */
package unnamed;

import com.valnetec.coco.fragment.HotRoomFragment;

/**
 * Shows a completed toast and starts the APK install on download completion.
 */
public class DownloadCompleteListener implements EventCallback {

    final HotRoomFragment fragment;

    public DownloadCompleteListener(HotRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        onDownloadComplete(type, (String) data);
    }

    public void onDownloadComplete(String type, String fileName) {
        ToastUtil.show("[" + fileName + "] 下载完成");
        // The install is started for a result, with request code 1.
        AppUtils.installApkForResult(fragment.getActivity(),
                ExternalCacheManager.getApkSavePath(fileName), 1);
    }
}
