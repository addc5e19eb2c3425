/*
 * Click handler that exits the room through the game room head view's room parameter object.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.rooms.head.GameRoomHeadView;

public class GameRoomMenuClickListener implements View.OnClickListener {
    final GameRoomHeadView headView;

    public GameRoomMenuClickListener(GameRoomHeadView gameRoomHeadView) {
        this.headView = gameRoomHeadView;
    }

    @Override
    public void onClick(View v) {
        GameRoomHeadView.getRoomParam(this.headView).exitRoom();
    }
}
