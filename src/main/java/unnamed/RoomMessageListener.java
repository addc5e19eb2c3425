/*
 * Queues each incoming broadcast message for the activity's broadcast display. Type 4 messages
 * from this room also go to its speaker display, and each queue starts playing when it is idle.
 */
package unnamed;

import android.text.TextUtils;

import com.valnetec.common.room.VoiceRoomActivity;

public class RoomMessageListener implements EventListener {

    final VoiceRoomActivity activity;

    public RoomMessageListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String eventType, Object data) {
        handleChatMessage(eventType, (BroadcastInfo) data);
    }

    public void handleChatMessage(String eventType, BroadcastInfo message) {
        if (message != null) {
            VoiceRoomActivity.getBroadcastQueueOf(this.activity).addLast(message);
            // Playback starts only when nothing is running and the input is hidden; otherwise the
            // message waits in the queue.
            if (!VoiceRoomActivity.isBroadcastRunningOf(this.activity) && !VoiceRoomActivity.isInputVisibleOf(this.activity)) {
                VoiceRoomActivity.playNextBroadcastOf(this.activity);
            }
            if (message.getMsgType() == 4) {
                VoiceRoomInfo roomInfo = this.activity.getRoomInfo();
                // The speaker queue takes only messages whose room rid equals the current room's
                // non-empty rid.
                if (roomInfo != null && !TextUtils.isEmpty(roomInfo.getRid()) && roomInfo.getRid().equals(message.getRoomRid())) {
                    VoiceRoomActivity.getSpeakerQueueOf(this.activity).addLast(message);
                    if (!VoiceRoomActivity.isSpeakerRunningOf(this.activity)) {
                        VoiceRoomActivity.playNextSpeakerOf(this.activity);
                    }
                }
            }
        }
    }
}
