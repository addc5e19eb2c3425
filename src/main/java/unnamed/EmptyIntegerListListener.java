/*
 * An IdListCallback whose accept ignores the list it is given, so calling it changes neither the
 * activity nor the list.
 */
package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

import java.util.List;

public class EmptyIntegerListListener implements IdListCallback {

    final VoiceRoomActivity activity;

    public EmptyIntegerListListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List<Integer> value) {
    }
}
