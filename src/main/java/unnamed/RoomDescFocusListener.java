/*
 * While the notice field has focus, shows the tip label with that field's character count out of
 * 50; hides the label when focus leaves.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.activity.CreateVoiceRoomActivity;

public class RoomDescFocusListener implements View.OnFocusChangeListener {

    public RoomDescFocusListener(CreateVoiceRoomActivity father) {
        this.activity = father;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            CreateVoiceRoomActivity.getTipLabel(this.activity).setVisibility(View.VISIBLE);
            // Counts trimmed text: the notice ab followed by two spaces shows 2/50.
            CreateVoiceRoomActivity.getTipLabel(this.activity).setText(CreateVoiceRoomActivity.getRoomNoticeEdit(this.activity).getText().toString().trim().length() + "/50");
            return;
        }
        CreateVoiceRoomActivity.getTipLabel(this.activity).setVisibility(View.GONE);
    }

    final CreateVoiceRoomActivity activity;
}
