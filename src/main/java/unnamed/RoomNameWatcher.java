/*
 * After every edit, updates the cover label to the typed length out of 12.
 */
package unnamed;

import android.text.Editable;

import com.valnetec.coco.voice.activity.CreateVoiceRoomActivity;

public class RoomNameWatcher extends ActivityTextWatcher {

    public RoomNameWatcher(CreateVoiceRoomActivity father) {
        super(father);
        this.activity = father;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts untrimmed text, so spaces count here but not in the count shown on focus.
        CreateVoiceRoomActivity.getCoverLabel(this.activity).setText(s.length()+"/12");
    }

    final CreateVoiceRoomActivity activity;
}
