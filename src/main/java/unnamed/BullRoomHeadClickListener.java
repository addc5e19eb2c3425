/*
 * Click handler that asks the head view's presenter to show the vow pool, anchored on the pendant
 * layout.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.rooms.head.BullRoomHeadView;

public class BullRoomHeadClickListener implements View.OnClickListener {
    final BullRoomHeadView headView;

    public BullRoomHeadClickListener(BullRoomHeadView headView) {
        this.headView = headView;
    }

    @Override
    public void onClick(View v) {
        this.headView.getPresenter().showPool(this.headView.getPendantLayout());
    }
}
