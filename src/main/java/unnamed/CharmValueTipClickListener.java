/*
 * On click, opens a confirmation dialog with a fixed title and a note about the anchor charm
 * value, plus a single button label.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.RoomRadioHeadFragment;

public class CharmValueTipClickListener implements View.OnClickListener {
    final RoomRadioHeadFragment fragment;

    public CharmValueTipClickListener(RoomRadioHeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The dialog is built against the host activity at click time, and null is passed as the
        // fourth argument.
        ToastDialogUtil.showConfirmDialogWithNote(this.fragment.getActivity(), "魅力值", "魅力值越高说明主播越受欢迎，给主播送礼物可以增加主播的魅力值。", null, "知道了");
    }
}
