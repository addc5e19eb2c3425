package unnamed;

import com.valnetec.coco.fragment.HotRoomFragment;

/**
 * A game download was cancelled: the user is told.
 */
public class DownloadCancelListener implements EventCallback {
    final HotRoomFragment fragment;

    public DownloadCancelListener(HotRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        ToastUtil.show("[" + data + "] 已取消下载");
    }
}
