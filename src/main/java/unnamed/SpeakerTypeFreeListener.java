/*
 * A click asks the server to change only host-speak-only, to 0, sending back the room's current
 * description, seat mode and visibility unchanged. The dialog closes at once, whether or not a
 * request went out, and the outcome arrives later as a toast.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.ModifySpeakerType;

import java.util.Map;

/**
 * Sets the room's speaking mode to "所有人可以说话" (host speak only = 0), keeping the other
 * settings, and closes the dialog.
 */
public class SpeakerTypeFreeListener implements View.OnClickListener {
    final ModifySpeakerType fragment;
    final VoiceRoomInfo roomInfo;

    public SpeakerTypeFreeListener(ModifySpeakerType fragment, VoiceRoomInfo roomInfo) {
        this.fragment = fragment;
        this.roomInfo = roomInfo;
    }

    @Override
    public void onClick(View v) {
        // There is no request when room info is missing or the mode is already 0, so choosing the
        // current mode does not call the server.
        if (roomInfo != null && roomInfo.getHostSpeakOnly() != 0) {
            ServiceLocator2.get(MainApi.class).updateRoomInfo(roomInfo.getDesc(), roomInfo.getSeatMode(), 0,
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
            ToastDialogUtil.showToast("已切换为所有人可以说话");
        }

        @Override
        public void fail(int code, String msg) {
            ToastDialogUtil.showToastWithCode("切换失败", code);
        }
    }
}
