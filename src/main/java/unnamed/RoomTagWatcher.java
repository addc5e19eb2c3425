/*
 * After every edit, updates the capacity label to the typed length out of 20.
 */
package unnamed;

import android.text.Editable;

import com.valnetec.coco.voice.activity.CreateVoiceRoomActivity;

public class RoomTagWatcher extends ActivityTextWatcher {

    public RoomTagWatcher(CreateVoiceRoomActivity father) {
        super(father);
        this.activity = father;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts untrimmed text, so spaces count here but not in the count shown on focus.
        CreateVoiceRoomActivity.getCapacityLabel(this.activity).setText(s.length() + "/20");
    }

    final CreateVoiceRoomActivity activity;
}
