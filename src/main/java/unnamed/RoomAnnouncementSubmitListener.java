/*
 * A click handler reads the room and the edited text and sends an update only when there is a
 * change. A nested callback then closes the loading state and reports the outcome.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.RoomAnnouncementFragment;

/**
 * Saves the first-generation room announcement (the room's desc; the other settings keep the
 * room's values), then goes back.
 */
public class RoomAnnouncementSubmitListener implements View.OnClickListener {
    final RoomAnnouncementFragment fragment;

    public RoomAnnouncementSubmitListener(RoomAnnouncementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        VoiceRoomInfo room = RoomAnnouncementFragment.getRoomInfo(fragment);
        String content = RoomAnnouncementFragment.getDescInput(fragment).getText().toString();
        // With no room loaded, or with text equal to the current desc, no request is made and the
        // screen just closes.
        if (room == null || content.equals(room.getDesc())) {
            RoomAnnouncementFragment.navigateBack(fragment);
            return;
        }
        // The loading indicator stays up until the callback dismisses it, whether the request
        // succeeds or fails.
        ToastDialogUtil.showLoading(fragment.getActivity());
        // The update needs every setting, so seat mode, host-speak-only and visibility are resent
        // unchanged from the loaded room.
        ServiceLocator2.get(MainApi.class).updateRoomInfo(content, room.getSeatMode(), room.getHostSpeakOnly(),
                room.getVisible(), new RoomAnnouncementSaveCallback(fragment));
    }

    static class RoomAnnouncementSaveCallback extends ResultCallback3<java.util.Map> {
        final RoomAnnouncementFragment fragment;

        RoomAnnouncementSaveCallback(RoomAnnouncementFragment fragment) {
            super(fragment);
            this.fragment = fragment;
        }

        @Override
        public void onResult(int code, String msg, java.util.Map result) {
            ToastDialogUtil.dismissLoading();
            // Only code 0 closes the screen. On failure the editor stays open with the text kept,
            // so the user can retry.
            if (code == 0) {
                ToastDialogUtil.showToast("修改成功");
                RoomAnnouncementFragment.navigateBack(fragment);
            } else {
                ToastDialogUtil.showToastWithCode("修改失败", code);
            }
        }
    }
}
