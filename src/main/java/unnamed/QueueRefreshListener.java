/*
 * Redraws the activity's message adapter whenever its event fires; the IndexedValue payload is
 * cast but never read, so only the notification matters.
 */
package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

public class QueueRefreshListener implements EventListener {

    final VoiceRoomActivity activity;

    public QueueRefreshListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String eventType, Object data) {
        refreshQueueAdapter(eventType, (IndexedValue) data);
    }

    public void refreshQueueAdapter(String eventType, IndexedValue data) {
        activity.messageAdapter.notifyDataSetChanged();
    }
}
