/*
 * Maps a clicked seat view to its index in the head view's seat array and reports that index to
 * the presenter.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.rooms.head.GameRoomHeadView;

public class GameRoomSeatClickListener implements View.OnClickListener {
    final GameRoomHeadView headView;

    public GameRoomSeatClickListener(GameRoomHeadView gameRoomHeadView) {
        this.headView = gameRoomHeadView;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < GameRoomHeadView.getSeatViewArray(this.headView).length; i++) {
            // There is no early exit: if several seat views share the id, every matching index is
            // reported.
            if (v.getId() == GameRoomHeadView.getSeatViewArray(this.headView)[i].getId()) {
                this.headView.getPresenter().onSeatClicked(i);
            }
        }
    }
}
