/*
 * Shows a BrokenEggResultFragment dialog built from the map in a MapResult event payload. The
 * dialog goes into the support fragment manager of the activity that hosts the radio head
 * fragment.
 */
package unnamed;

import com.valnetec.common.room.RoomRadioHeadFragment;
import com.valnetec.common.room.dialog.BrokenEggResultFragment;

import java.util.Map;

public class BrokenEggResultListener implements EventListener {
    final RoomRadioHeadFragment fragment;

    public BrokenEggResultListener(RoomRadioHeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        onBrokenEggResult(type, (MapResult) data);
    }

    public void onBrokenEggResult(String type, MapResult mapResult) {
        Map map = mapResult.value;
        if (map != null) {
            // A null map shows nothing. The activity is looked up when the event arrives, not when
            // the listener is built, so the fragment must be attached at that moment.
            BrokenEggResultFragment.newInstance(map).show(this.fragment.getActivity().getSupportFragmentManager(), "BrokenEggResultSuccessFragment");
        }
    }
}
