/*
 * Outside the SDK platform, a click on a voice team card joins its room through
 * RoomJoinHelper2.joinRoomDefault with the stored room id and plan time. On the SDK platform the
 * click does nothing.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.ui.chat.widget.ChatVoiceTeamCardView;

public class VoiceTeamClickListener implements View.OnClickListener {

    final ChatVoiceTeamCardView view;
    final String roomId;
    final int planTime;

    public VoiceTeamClickListener(ChatVoiceTeamCardView view, String roomId, int planTime) {
        this.view = view;
        this.roomId = roomId;
        this.planTime = planTime;
    }

    @Override
    public void onClick(View v) {
        if(! PlatformUtils.isSdkPlatform()) {
            RoomJoinHelper2.joinRoomDefault(view.getContext(), roomId, planTime);
        }
    }
}
