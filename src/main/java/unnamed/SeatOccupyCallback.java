/*
 * Result callback that updates the room banner. Code 0 shows it for the returned target, code -1
 * calls the same method with null, and other codes leave the banner untouched.
 */
package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

public class SeatOccupyCallback extends ResultCallback3 {
    final VoiceRoomActivity activity;

    public SeatOccupyCallback(VoiceRoomActivity activity, Object target) {
        super(target);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message, Object data) {
        handleSeatResult(code, message, (ItemLabeled) data);
    }

    public void handleSeatResult(int code, String message, ItemLabeled target) {
        if (code == 0) {
            // The same false flag is passed in both branches.
            VoiceRoomActivity.showRoomBannerOf(this.activity, target, false);
        } else if (code == -1) {
            VoiceRoomActivity.showRoomBannerOf(this.activity, null, false);
        }
    }
}
