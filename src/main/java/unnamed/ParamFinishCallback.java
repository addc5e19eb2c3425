/*
 * Finish callback that also reacts to seat changes by switching the activity to gift web play
 * mode. The public constructor ignores its tag and delegates to the private one.
 */
package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

public class ParamFinishCallback extends ActivityFinishCallback implements RoomEventListener4 {
    final VoiceRoomActivity roomActivity;

    private ParamFinishCallback(VoiceRoomActivity activity) {
        super(activity);
        this.roomActivity = activity;
    }

    public ParamFinishCallback(VoiceRoomActivity activity, Object tag) {
        this(activity);
    }

    @Override
    public void onSeatChanged(int code) {
        this.roomActivity.setPlayGiftWebMode();
    }
}
