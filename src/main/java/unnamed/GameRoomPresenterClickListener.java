/*
 * Click handler that opens the member list through the game room head view's presenter.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.rooms.head.GameRoomHeadView;

public class GameRoomPresenterClickListener implements View.OnClickListener {
    final GameRoomHeadView headView;

    public GameRoomPresenterClickListener(GameRoomHeadView gameRoomHeadView) {
        this.headView = gameRoomHeadView;
    }

    @Override
    public void onClick(View v) {
        this.headView.getPresenter().openMemberList();
    }
}
