package unnamed;

import android.text.TextWatcher;

import com.valnetec.coco.voice.activity.CreateVoiceRoomActivity;

/**
 * A TextWatcher of the room-creation screen (name, description, tag counters): only
 * afterTextChanged matters to its subclasses.
 */
public abstract class ActivityTextWatcher implements TextWatcher {
    protected final CreateVoiceRoomActivity owner;

    public ActivityTextWatcher(CreateVoiceRoomActivity owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
