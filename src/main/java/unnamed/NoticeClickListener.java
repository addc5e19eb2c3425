/*
 * Click handler that copies the notice text from a ModifyRoomNoticeFragment into the room-creation
 * fragment's name view and picks which of two views is visible.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.coco.voice.fragment.CreateVoiceRoomFragment;
import com.valnetec.common.room.dialog.ModifyRoomNoticeFragment;

public class NoticeClickListener implements View.OnClickListener {
    final CreateVoiceRoomFragment roomFragment;
    final ModifyRoomNoticeFragment noticeFragment;

    public NoticeClickListener(CreateVoiceRoomFragment roomFragment,
                               ModifyRoomNoticeFragment noticeFragment) {

        this.roomFragment = roomFragment;
        this.noticeFragment = noticeFragment;
    }

    /**
     * An empty notice shows the password view and hides the name view. The name view's text is
     * set even when empty.
     */
    public void onClick(View view) {
        // TextUtils.isEmpty treats null and "" alike, so a null notice also shows the password
        // view. getInputText is read again for the text below, so both reads must see the same
        // input for the visibility and the text to agree.
        if (TextUtils.isEmpty(this.noticeFragment.getInputText())) {
            CreateVoiceRoomFragment.getPasswordView(roomFragment).setVisibility(View.VISIBLE);
            CreateVoiceRoomFragment.getNameView(roomFragment).setVisibility(View.GONE);
        } else {
            CreateVoiceRoomFragment.getPasswordView(roomFragment).setVisibility(View.GONE);
            CreateVoiceRoomFragment.getNameView(roomFragment).setVisibility(View.VISIBLE);
        }
        CreateVoiceRoomFragment.getNameView(roomFragment).setText(this.noticeFragment.getInputText());
    }
}
