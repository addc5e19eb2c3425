/*
 * Shows a toast when a game download starts; the event data is shown in brackets ahead of the
 * start message.
 */
package unnamed;

import com.valnetec.coco.fragment.RadioMainFragment;

/**
 * A game download started: the user is told.
 */
public class RadioDownloadStartListener implements EventListener {
    final RadioMainFragment fragment;

    public RadioDownloadStartListener(RadioMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        ToastUtil.show("[" + data + "] 开始下载");
    }
}
