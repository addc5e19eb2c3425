package unnamed;

import java.util.Map;

import com.valnetec.coco.voice.fragment.RoomManageFragment;

/**
 * The room's seat mode (open: free seats, 0) was switched: it is saved with the other settings unchanged.
 */
public class SeatModeChangeListener implements SwitchListener, ToggleChangeListener {
    final RoomManageFragment fragment;

    public SeatModeChangeListener(RoomManageFragment fragment) {
        this.fragment = fragment;
    }

    /** The first-generation switch (coco CoCoToggleSwitch) reports the same change here. */
    @Override
    public void onToggleChanged(boolean open) {
        onSwitchChanged(open);
    }

    @Override
    public void onSwitchChanged(boolean open) {
        VoiceRoomInfo roomInfo = RoomManageFragment.getRoomInfo(fragment);
        if (roomInfo == null) {
            return;
        }
        ServiceLocator2.get(MainApi.class).updateRoomInfo(roomInfo.getDesc(), open ? 0 : 1, roomInfo.getHostSpeakOnly(), roomInfo.getVisible(), new SettingSaved(fragment));
    }

    static final class SettingSaved extends RoomOperationCallback<Map> {
        SettingSaved(Object owner) {
            super(owner);
        }

        @Override
        public void fail(int code, String msg) {
            ToastDialogUtil.showToastWithCode("设置失败", code);
        }
    }
}
