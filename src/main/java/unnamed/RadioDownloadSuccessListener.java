/*
 * When a game download finishes, it shows a toast naming the download from the event data. It then
 * starts the APK install, with request code 1, for the file that ExternalCacheManager maps that
 * name to.
 */
package unnamed;

import com.valnetec.coco.fragment.RadioMainFragment;

/**
 * A game download finished: the user is told and the installer opens.
 */
public class RadioDownloadSuccessListener implements EventListener {
    final RadioMainFragment fragment;

    public RadioDownloadSuccessListener(RadioMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        ToastUtil.show("[" + data + "] 下载完成");
        // A detached fragment has no activity, so only the toast appears.
        if (fragment.getActivity() != null) {
            AppUtils.installApkForResult(fragment.getActivity(), ExternalCacheManager.getApkSavePath(String.valueOf(data)), 1);
        }
    }
}
