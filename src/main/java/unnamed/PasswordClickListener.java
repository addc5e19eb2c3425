/*
 * Click handler that copies the password from a ModfiyPwdFragment into the room-creation
 * fragment's description view. An empty or null password shows the type view and hides the
 * description; otherwise the description takes the type view's place. The text is set in both
 * cases, so clearing the password also clears the description.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.coco.voice.fragment.CreateVoiceRoomFragment;
import com.valnetec.common.room.dialog.ModfiyPwdFragment;

public class PasswordClickListener implements View.OnClickListener {
    final CreateVoiceRoomFragment roomFragment;
    final ModfiyPwdFragment pwdFragment;

    public PasswordClickListener(CreateVoiceRoomFragment roomFragment,
                                 ModfiyPwdFragment pwdFragment) {

        this.roomFragment = roomFragment;
        this.pwdFragment = pwdFragment;
    }


    @Override
    public void onClick(View view) {
        if (TextUtils.isEmpty(this.pwdFragment.getPassword())) {
            CreateVoiceRoomFragment.getTypeView(roomFragment).setVisibility(View.VISIBLE);
            CreateVoiceRoomFragment.getDescView(roomFragment).setVisibility(View.GONE);
        } else {
            CreateVoiceRoomFragment.getTypeView(roomFragment).setVisibility(View.GONE);
            CreateVoiceRoomFragment.getDescView(roomFragment).setVisibility(View.VISIBLE);
        }
        CreateVoiceRoomFragment.getDescView(roomFragment).setText(this.pwdFragment.getPassword());
    }
}
