package unnamed;

import com.valnetec.coco.fragment.RadioMainFragment;

/**
 * A game download was cancelled: the user is told.
 */
public class RadioDownloadCancelListener implements EventListener {
    final RadioMainFragment fragment;

    public RadioDownloadCancelListener(RadioMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        ToastUtil.show("[" + data + "] 已取消下载");
    }
}
