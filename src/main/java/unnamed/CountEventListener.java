/*
 * Writes the count from an IntResultStub event into the charm text and makes the charm view
 * visible.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.RoomRadioHeadFragment;

public class CountEventListener implements EventListener {
    final RoomRadioHeadFragment fragment;

    public CountEventListener(RoomRadioHeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String e, Object data) {
        onCountEvent(e, (IntResultStub) data);
    }

    public void onCountEvent(String e, IntResultStub stub) {
        // Only index 0 updates the display. Events with any other index are ignored.
        if (stub.index == 0) {
            RoomRadioHeadFragment.getCharmText(fragment).setText(String.valueOf(stub.value));
            RoomRadioHeadFragment.getCharmView(fragment).setVisibility(View.VISIBLE);
        }
    }
}
