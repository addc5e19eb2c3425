package unnamed;

import com.valnetec.coco.voice.activity.VoiceRoomActivity;

/**
 * A game download changed state: the function grid (with its download item) is redrawn.
 */
public class DownloadRefreshListener implements EventListener {
    final VoiceRoomActivity activity;

    public DownloadRefreshListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, Object data) {
        activity.functionAdapter.refresh();
    }
}
