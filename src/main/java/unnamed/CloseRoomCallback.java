/*
 * Handles the answer to a close-room request. Success shows a toast and closes the room settings;
 * failure shows a fixed message with the code.
 */
package unnamed;

import com.valnetec.coco.voice.fragment.RoomManageFragment;

/**
 * Result of closing the room: on success the settings close.
 */
public class CloseRoomCallback extends ResultCallback3 {
    final RoomManageFragment fragment;

    public CloseRoomCallback(RoomManageFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        if (code == 0) {
            ToastUtil.show("房间已关闭");
            // Avoids dismissing a fragment that was already removed before the answer came.
            if (fragment.isAdded()) {
                fragment.dismiss();
            }
        } else {
            ToastDialogUtil.showToastWithCode("关闭房间失败", code);
        }
    }
}
