/*
 * Handles the server reply to a room join request. It hides the loading indicator, then branches
 * on the result code to show the floating panel, a removal notice, a password prompt, a room-full
 * tip or a generic failure tip.
 */
package unnamed;

import android.text.TextUtils;

import com.valnetec.coco.app.CocoApplication;

final class RoomJoinCallback extends ResultCallback3 {
    final FloatController activity;
    final String roomPassword;
    final String rid;

    RoomJoinCallback(Object tag, FloatController activity, String roomPassword, String rid) {
        super(tag);
        this.activity = activity;
        this.roomPassword = roomPassword;
        this.rid = rid;
    }

    @Override
    public void onResult(int result, String desc, Object data) {
        handleJoinResult(result, desc, (VoiceRoomInfo) data);
    }

    public void handleJoinResult(int result, String desc, VoiceRoomInfo mainPair) {
        activity.hideLoading();
        if (result == 0) {
            Analytics.onEvent(CocoApplication.getInstance(), "39");
            PopupHelper.showFloatTip("加入成功");
            FloatViewManager.getInstance().onTop();
            FloatViewManager.getInstance().onBottom();
            FloatViewManager.getInstance().showPanelT();
        } else if (result == 12) {
            //被踢
            String descRes = "你刚被管理员请离房间,还有" + desc + "分钟才可重新进入";
            // desc carries the remaining minutes before the user may re-enter and is inserted into
            // the notice. Its confirm button does nothing.
            activity.showConfirmTip(descRes, new EmptyClickListener(this));
        } else if (result == 14) {
            //密码房
            if (TextUtils.isEmpty(roomPassword)) {
                // An empty password means none has been tried yet, so the user is asked for one. A
                // non-empty password was rejected, so a wrong-password tip is shown instead.
                FloatViewManager.getInstance().showPasswordInput(rid);
            } else {
                PopupHelper.showFloatTip("密码错误");
            }
        } else if (result == 8) {
            PopupHelper.showFloatTip("加入失败，该房间已经满员");
        } else {
            // Example: code 3 with an empty desc shows the failure prefix followed by ":3". With
            // desc "busy" it shows the prefix, then "busy", then ":3".
            PopupHelper.showFloatTip(TextUtils.isEmpty(desc) ? ("加入失败:" + result) : ("加入失败," + desc + ":" + result));
        }
    }
}
