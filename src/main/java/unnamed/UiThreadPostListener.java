/*
 * On each accept it posts an EmptyRunnable to the activity's UI thread; the int value is ignored.
 */
package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

public class UiThreadPostListener implements IntCallback {

    final VoiceRoomActivity activity;

    public UiThreadPostListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(int value) {
        activity.runOnUiThread(new EmptyRunnable(this));
    }
}
