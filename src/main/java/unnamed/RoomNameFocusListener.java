/*
 * While the name field has focus, shows the cover label with that field's character count out of
 * 12; hides the label when focus leaves.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.activity.CreateVoiceRoomActivity;

public class RoomNameFocusListener implements View.OnFocusChangeListener {

    public RoomNameFocusListener(CreateVoiceRoomActivity father) {
        this.activity = father;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            CreateVoiceRoomActivity.getCoverLabel(this.activity).setVisibility(View.VISIBLE);
            // Counts trimmed text: the name ab followed by one space shows 2/12.
            CreateVoiceRoomActivity.getCoverLabel(this.activity).setText(CreateVoiceRoomActivity.getRoomNameEdit(this.activity).getText().toString().trim().length() + "/12");
            return;
        }
        CreateVoiceRoomActivity.getCoverLabel(this.activity).setVisibility(View.GONE);
    }

    final CreateVoiceRoomActivity activity;
}
