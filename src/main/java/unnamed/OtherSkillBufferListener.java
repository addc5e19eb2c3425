package unnamed;

import com.valnetec.coco.voice.activity.VoiceRoomActivity;
import com.valnetec.coco.voice.fragment.RoomRadioHeadFragment;

/**
 * Other players' skill buffers changed: the room screen refreshes, and the radio head redraws its
 * seats with their buffers.
 */
public class OtherSkillBufferListener implements EventListener {
    final VoiceRoomActivity activity;
    final RoomRadioHeadFragment fragment;

    public OtherSkillBufferListener(VoiceRoomActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public OtherSkillBufferListener(RoomRadioHeadFragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        if (activity != null) {
            VoiceRoomActivity.refreshRoomOf(activity);
        } else {
            RoomRadioHeadFragment.getSeatAdapter(fragment).notifyDataSetChanged();
        }
    }
}
