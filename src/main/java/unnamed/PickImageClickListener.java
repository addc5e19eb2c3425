/*
 * On click, opens the image chooser from the room-creation activity with the arguments single and
 * false, so the user can pick an image.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.activity.CreateVoiceRoomActivity;
import com.valnetec.common.photo.ImageChooserActivity;

public class PickImageClickListener implements View.OnClickListener {

    public PickImageClickListener(CreateVoiceRoomActivity father) {
        this.activity = father;
    }

    @Override
    public void onClick(View v) {
        ImageChooserActivity.launch(this.activity, "single", false);
    }

    final CreateVoiceRoomActivity activity;
}
