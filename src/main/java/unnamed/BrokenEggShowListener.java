/*
 * Shows a BrokenEggFragment dialog built from the map in a MapResult event payload, passing 1 as
 * its second argument. The dialog goes into the support fragment manager of the host activity.
 */
package unnamed;

import com.valnetec.common.room.RoomRadioHeadFragment;
import com.valnetec.common.room.dialog.BrokenEggFragment;

import java.util.Map;

public class BrokenEggShowListener implements EventListener {
    final RoomRadioHeadFragment fragment;

    public BrokenEggShowListener(RoomRadioHeadFragment roomRadioHeaderFragment) {
        this.fragment = roomRadioHeaderFragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        onBrokenEggEvent(type, (MapResult) data);
    }

    public void onBrokenEggEvent(String type, MapResult mapResult) {
        Map map = mapResult.value;
        if (map != null) {
            // A null map skips the dialog. getActivity() is read at event time, so the fragment
            // has to be attached when the event fires.
            BrokenEggFragment.newInstance(map, 1).show(this.fragment.getActivity().getSupportFragmentManager(), "BrokenEggFragment");
        }
    }
}
