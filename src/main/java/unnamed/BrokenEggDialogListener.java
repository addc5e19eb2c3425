/*
 * Event listener that opens BrokenEggFragment in mode 1 over the room's activity when the event
 * carries a map of extra data.
 */
package unnamed;

import com.valnetec.common.room.dialog.BrokenEggFragment;

import java.util.Map;

class BrokenEggDialogListener implements EventListener {
    final RoomHeadPresenter room;

    BrokenEggDialogListener(RoomHeadPresenter roomHeadPresenter) {
        this.room = roomHeadPresenter;
    }

    public void showBrokenEgg(String eventName, MapResult mapResult) {
        Map extraDatas = mapResult.value;
        // A MapResult without a map shows nothing.
        if (extraDatas != null) {
            BrokenEggFragment.newInstance(extraDatas, 1).show(this.room.getActivity().getSupportFragmentManager(), "BrokenEggFragment");
        }
    }

    @Override
    public void onEvent(String eventName, Object result) {
        // The event payload must be a MapResult or the cast throws.
        showBrokenEgg(eventName, (MapResult) result);
    }
}
