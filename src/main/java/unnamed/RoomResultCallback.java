/*
 * A ResultCallback3 that re-checks the red bag gift on the activity for every result, ignoring the
 * code, the message and the result map; the tag goes to the superclass.
 */
package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

import java.util.Map;

public class RoomResultCallback extends ResultCallback3 {

    final VoiceRoomActivity activity;

    public RoomResultCallback(VoiceRoomActivity activity,Object tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Object result) {
        handleResult(code, msg, (Map) result);
    }

    public void handleResult(int code, String msg, Map result) {
        VoiceRoomActivity.checkRedBagGiftOf(activity);
    }
}
