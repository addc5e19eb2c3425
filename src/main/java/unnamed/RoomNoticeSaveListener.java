/*
 * Click handler for the room-notice save button. If the fragment has its own click listener, that
 * listener handles the click instead. Otherwise the tip text is sent to the main service only when
 * it differs from the room's current title. The fragment is dismissed in every case.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.dialog.ModifyRoomNoticeFragment;

public class RoomNoticeSaveListener implements View.OnClickListener {
    final ModifyRoomNoticeFragment fragment;
    final VoiceRoomInfo roomInfo;

    public RoomNoticeSaveListener(ModifyRoomNoticeFragment fragment, VoiceRoomInfo roomInfo) {
        this.fragment = fragment;
        this.roomInfo = roomInfo;
    }

    @Override
    public void onClick(View v) {
        if (ModifyRoomNoticeFragment.getClickListener(fragment) != null) {
            ModifyRoomNoticeFragment.getClickListener(fragment).onClick(v);
        } else {
            String title = ModifyRoomNoticeFragment.getTipText(fragment).getText().toString();
            // Unchanged text sends no request, so no result toast appears.
            if (!title.equals(roomInfo.getTitle())) {
                ServiceLocator2.get(MainApi.class).clearNamedDetails(title, new RoomNoticeSaveCallback(this, fragment.getActivity()));
            }
        }
        fragment.dismiss();
    }
}
