/*
 * Click listener that finishes the held room-creation activity on any click, closing the screen
 * without creating a room.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.activity.CreateVoiceRoomActivity;

public class CloseClickListener2 implements View.OnClickListener {

    public CloseClickListener2(CreateVoiceRoomActivity father) {
        this.activity = father;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

    final CreateVoiceRoomActivity activity;
}
