/*
 * Event listener that opens BrokenEggResultFragment, tagged BrokenEggResultSuccessFragment, over
 * the room's activity from the event's map of extra data.
 */
package unnamed;

import com.valnetec.common.room.dialog.BrokenEggResultFragment;

import java.util.Map;

class BrokenEggResultListener3 implements EventListener {
    final RoomHeadPresenter room;

    BrokenEggResultListener3(RoomHeadPresenter roomHeadPresenter) {
        this.room = roomHeadPresenter;
    }

    public void showBrokenEggResult(String eventName, MapResult mapResult) {
        Map extraDatas = mapResult.value;
        // A null map opens no dialog.
        if (extraDatas != null) {
            BrokenEggResultFragment.newInstance(extraDatas).show(this.room.getActivity().getSupportFragmentManager(), "BrokenEggResultSuccessFragment");
        }
    }

    @Override
    public void onEvent(String eventName, Object result) {
        // The payload must be a MapResult; any other type throws ClassCastException.
        showBrokenEggResult(eventName, (MapResult) result);
    }
}
