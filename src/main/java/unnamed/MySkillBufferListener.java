package unnamed;

import com.valnetec.coco.voice.activity.VoiceRoomActivity;
import com.valnetec.coco.voice.fragment.RoomRadioHeadFragment;

/**
 * The user's own skill buffers changed (for example a mute from another player's skill): the
 * room screen refreshes its mic controls, and the radio head redraws the buffer on the user's seat.
 */
public class MySkillBufferListener implements EventListener {
    final VoiceRoomActivity activity;
    final RoomRadioHeadFragment fragment;

    public MySkillBufferListener(VoiceRoomActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public MySkillBufferListener(RoomRadioHeadFragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        if (activity != null) {
            VoiceRoomActivity.refreshRoomOf(activity);
        } else {
            RoomRadioHeadFragment.attachSeatListenerOf(fragment);
        }
    }
}
