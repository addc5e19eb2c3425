/*
 * Maps a clicked seat view to its index in the head view's seat views and reports that index to
 * the presenter.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.rooms.head.BaseRadioRoomHeadView;

public class RadioRoomSeatClickListener implements View.OnClickListener {
    final BaseRadioRoomHeadView headView;

    public RadioRoomSeatClickListener(BaseRadioRoomHeadView headView) {
        this.headView = headView;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < BaseRadioRoomHeadView.getSeatViewsOf(this.headView).length; i++) {
            if (v.getId() == BaseRadioRoomHeadView.getSeatViewsOf(this.headView)[i].getId()) {
                this.headView.getPresenter().onSeatClicked(i);
                // Stops at the first matching id, so each click reports at most one index.
                return;
            }
        }
    }
}
