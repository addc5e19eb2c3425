/*
 * Shows a toast naming the file when a download starts; the fragment reference is kept but not
 * read.
 */
package unnamed;

import com.valnetec.coco.fragment.HotRoomFragment;

/**
 * Shows a toast when a download starts.
 */
public class DownloadStartListener implements EventCallback {

    final HotRoomFragment fragment;

    public DownloadStartListener(HotRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        // The payload must be the file name as a String.
        logDownloadStart(type, (String) data);
    }

    public void logDownloadStart(String type, String fileName) {
        ToastUtil.show("[" + fileName + "] 开始下载");
    }
}
