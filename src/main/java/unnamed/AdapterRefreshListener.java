/*
 * Redraws the activity's message list whenever its event fires; the payload is cast to
 * IndexedValue, but only the adapter's notifyDataSetChanged call has an effect.
 */
package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

public class AdapterRefreshListener implements EventListener {

    final VoiceRoomActivity activity;

    public AdapterRefreshListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String eventType, Object data) {
        refreshAdapter(eventType, (IndexedValue) data);
    }

    public void refreshAdapter(String eventType, IndexedValue data) {
        activity.messageAdapter.notifyDataSetChanged();
    }
}
