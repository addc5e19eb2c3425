/*
 * Menu item handler that closes the room menu and calls setHidden(true) on the MainApi service. It
 * then launches the image chooser from the room activity with the "single" argument and false.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.photo.ImageChooserActivity;
import com.valnetec.common.room.dialog.VoiceTeamRoomMenuPopup;

public class ImageChooserClickListener implements View.OnClickListener {
    final VoiceTeamRoomMenuPopup popup;

    public ImageChooserClickListener(VoiceTeamRoomMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismissMenu();
        ServiceLocator2.getService(MainApi.class).setHidden(true);
        ImageChooserActivity.launch(VoiceTeamRoomMenuPopup.getRoomActivity(popup), "single", false);
    }
}
