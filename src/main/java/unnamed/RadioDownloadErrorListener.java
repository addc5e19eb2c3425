package unnamed;

import com.valnetec.core.CocoCoreApplication;

import com.valnetec.coco.fragment.RadioMainFragment;

/**
 * A game download failed: the user is told whether the network is down or the download broke.
 */
public class RadioDownloadErrorListener implements EventListener {
    final RadioMainFragment fragment;

    public RadioDownloadErrorListener(RadioMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        if (!NetworkConfig.isNetworkAvailable(CocoCoreApplication.getAppContext())) {
            ToastUtil.show("[" + data + "] 网络异常");
        } else {
            ToastUtil.show("[" + data + "] 下载出错了");
        }
    }
}
