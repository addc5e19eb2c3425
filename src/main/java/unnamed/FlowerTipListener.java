/*
 * Shows a flower-received tip when a flower event arrives, naming whoever sits in the first seat.
 * The event's string value and that name are passed to an AnchorGetFlowerTipFragment as arguments.
 */
package unnamed;

import android.os.Bundle;

import com.valnetec.common.room.VoiceRoomActivity;
import com.valnetec.common.room.dialog.AnchorGetFlowerTipFragment;

import java.util.List;

public class FlowerTipListener implements EventListener {

    final VoiceRoomActivity activity;

    public FlowerTipListener(VoiceRoomActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onEvent(String eventName, Object data) {
        onFlowerGot(eventName, (StringResult) data);
    }

    public void onFlowerGot(String event, StringResult stringResult) {
        List<SeatInfo> seatList = VoiceRoomActivity.getSeatListOf(activity);
        // With no seat list, or an empty one, no tip is shown.
        if (seatList == null || seatList.size() <= 0)
            return;
        // The first seat's nickname is used, so the tip always names seat 0.
        String nickName = seatList.get(0).nickName;
        AnchorGetFlowerTipFragment anchorGetFlowerTipFragment = new AnchorGetFlowerTipFragment();
        Bundle bundle = new Bundle();
        // The fragment reads its text from the keys "vest" and "name"; the event's value goes
        // under "vest".
        bundle.putString("vest", stringResult.value);
        bundle.putString("name", nickName);
        anchorGetFlowerTipFragment.setArguments(bundle);
        anchorGetFlowerTipFragment.show(activity.getSupportFragmentManager(), "AnchorGetFlowerTipFragment");
    }

}
