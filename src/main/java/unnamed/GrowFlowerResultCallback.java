/*
 * Handles the flower-growing response. It first hides the loading indicator started by
 * GrowFlowerClickListener, then on code 0 opens an AnchorGrowFlowerPop. The popup is positioned
 * from the bloom icon's screen location and carries the returned GoalProgress as a parcelable
 * argument.
 */
package unnamed;

import android.os.Bundle;

import com.valnetec.common.room.RoomRadioHeadFragment;
import com.valnetec.common.room.dialog.AnchorGrowFlowerPop;

class GrowFlowerResultCallback extends ResultCallback3 {
    final GrowFlowerClickListener owner;

    GrowFlowerResultCallback(GrowFlowerClickListener growFlowerClickListener, Object tag) {
        super(tag);
        this.owner = growFlowerClickListener;
    }

    @Override
    public void onResult(int code, String desc, Object data) {
        onGrowFlowerResult(code, desc, (GoalProgress) data);
    }

    public void onGrowFlowerResult(int code, String msg, GoalProgress data) {
        // Hiding runs before the code check, so a failed request also clears the indicator.
        this.owner.fragment.hideLoading();
        if (code == 0) {
            AnchorGrowFlowerPop anchorGrowFlowerPop = new AnchorGrowFlowerPop();
            int[] iArr = new int[2];
            // getLocationOnScreen fills index 0 with the icon's x and index 1 with its y, in
            // screen pixels.
            this.owner.fragment.bloomIcon.getLocationOnScreen(iArr);
            Bundle bundle = new Bundle();
            bundle.putInt("x", iArr[0]);
            // The y is raised by 30dp converted through DensityUtil.dip2px. For example, if that
            // conversion yields 90, an icon at y 500 passes 410.
            bundle.putInt("y", iArr[1] - DensityUtil.dip2px(30.0f));
            bundle.putParcelable("data", data);
            anchorGrowFlowerPop.setArguments(bundle);
            // The popup is shown with the fragment's own getFragmentManager, not the activity's
            // support manager used by the dialogs elsewhere.
            anchorGrowFlowerPop.show(this.owner.fragment.getFragmentManager(), "AnchorGrowFlowerPop");
        }
    }
}
