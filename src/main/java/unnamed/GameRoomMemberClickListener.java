/*
 * Click handler that starts VoiceRoomMemberActivity from the game room head view's context,
 * passing -1 as its second argument.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.member.VoiceRoomMemberActivity;
import com.valnetec.common.rooms.head.GameRoomHeadView;

public class GameRoomMemberClickListener implements View.OnClickListener {
    final GameRoomHeadView headView;

    public GameRoomMemberClickListener(GameRoomHeadView gameRoomHeadView) {
        this.headView = gameRoomHeadView;
    }

    @Override
    public void onClick(View v) {
        VoiceRoomMemberActivity.start(this.headView.getContext(), -1);
    }
}
