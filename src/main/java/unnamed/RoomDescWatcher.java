/*
 * After every edit, updates the tip label to the typed length out of 50.
 */
package unnamed;

import android.text.Editable;

import com.valnetec.coco.voice.activity.CreateVoiceRoomActivity;

public class RoomDescWatcher extends ActivityTextWatcher {

    public RoomDescWatcher(CreateVoiceRoomActivity father) {
        super(father);
        this.activity = father;
    }

    @Override
    public void afterTextChanged(final Editable text) {
        // Counts untrimmed text, so spaces count here but not in the count shown on focus.
        CreateVoiceRoomActivity.getTipLabel(this.activity).setText(text.length()+"/50");
    }

    final CreateVoiceRoomActivity activity;
}
