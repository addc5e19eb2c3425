/*
 * A click asks the server to set host-speak-only to 1, passing the room's current description,
 * seat mode and visibility back so they stay as they are. The dialog is dismissed immediately, and
 * the callback only reports the result as a toast; the failure toast carries the server's code.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.ModifySpeakerType;

import java.util.Map;

/**
 * Sets the room's speaking mode to "只允许房主与管理员说话" (host speak only = 1), keeping the other
 * settings, and closes the dialog.
 */
public class SpeakerTypeHostOnlyListener implements View.OnClickListener {
    final ModifySpeakerType fragment;
    final VoiceRoomInfo roomInfo;

    public SpeakerTypeHostOnlyListener(ModifySpeakerType fragment, VoiceRoomInfo roomInfo) {
        this.fragment = fragment;
        this.roomInfo = roomInfo;
    }

    @Override
    public void onClick(View v) {
        // The request is skipped when room info is null or the mode is already 1, so choosing the
        // current mode sends nothing.
        if (roomInfo != null && roomInfo.getHostSpeakOnly() != 1) {
            ServiceLocator2.get(MainApi.class).updateRoomInfo(roomInfo.getDesc(), roomInfo.getSeatMode(), 1,
                    roomInfo.getVisible(), new SpeakModeResult(fragment));
        }
        fragment.dismiss();
    }

    static final class SpeakModeResult extends RoomOperationCallback<Map> {
        SpeakModeResult(Object owner) {
            super(owner);
        }

        @Override
        public void success(Map result) {
            ToastDialogUtil.showToast("已切换为只允许房主与管理员说话");
        }

        @Override
        public void fail(int code, String msg) {
            ToastDialogUtil.showToastWithCode("切换失败", code);
        }
    }
}
