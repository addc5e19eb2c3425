/*
 * While the password field has focus, shows the capacity label with that field's character count
 * out of 20; hides the label when focus leaves.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.activity.CreateVoiceRoomActivity;

public class RoomTagFocusListener implements View.OnFocusChangeListener {

    public RoomTagFocusListener(CreateVoiceRoomActivity father) {
        this.activity = father;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            CreateVoiceRoomActivity.getCapacityLabel(this.activity).setVisibility(View.VISIBLE);
            // Counts trimmed text: abc with a leading space shows 3/20.
            CreateVoiceRoomActivity.getCapacityLabel(this.activity).setText(CreateVoiceRoomActivity.getRoomPasswordEdit(this.activity).getText().toString().trim().length() + "/20");
            return;
        }
        CreateVoiceRoomActivity.getCapacityLabel(this.activity).setVisibility(View.GONE);
    }

    final CreateVoiceRoomActivity activity;
}
