/*
 * Finishes a load of the activity energy bar. On code 0 it hands the returned map to the
 * fragment's activityLayout to bind; on any other code it logs the reason and code and hides that
 * layout.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.RoomRadioHeadFragment;

import java.util.Map;

public class EnergyBarResultCallback extends ResultCallback3 {
    final RoomRadioHeadFragment fragment;

    public EnergyBarResultCallback(RoomRadioHeadFragment fragment, Object tag) {
        super(tag);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String desc, Object data) {
        onEnergyBarLoaded(code, desc, (Map<String, Object>) data);
    }

    public void onEnergyBarLoaded(int code, String desc, Map<String, Object> map) {
        if (code == 0) {
            // The false flag is passed through to bindData. The return keeps a successful load
            // from reaching the hide step below.
            this.fragment.activityLayout.bindData(map, false);
            return;
        }
        // The log line carries both desc and code, so a failed load can be traced from the tag
        // RoomRadioHeadFragment.
        Logger2.log("RoomRadioHeadFragment", "加载活动能量条失败，原因:" + desc + "   code:" + code);
        // GONE rather than INVISIBLE, so the bar takes no space after a failed load.
        this.fragment.activityLayout.setVisibility(View.GONE);
    }
}
