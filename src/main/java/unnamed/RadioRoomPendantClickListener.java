/*
 * Click handler that sends the flower image's screen position to the presenter's
 * onLollyCountUpdated, which AnchorLollyPresenter passes on as the popup's x and y.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.rooms.head.RadioRoomHeadView;

public class RadioRoomPendantClickListener implements View.OnClickListener {
    final RadioRoomHeadView headView;

    public RadioRoomPendantClickListener(RadioRoomHeadView headView) {
        this.headView = headView;
    }

    @Override
    public void onClick(View v) {
        int[] pos = new int[2];
        RadioRoomHeadView.getFlowerImage(this.headView).getLocationOnScreen(pos);
        this.headView.getPresenter().onLollyCountUpdated(pos[0], pos[1]);
    }
}
