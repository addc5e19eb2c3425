/*
 * Handles the server reply to a create-room request. It first clears the loading indicator. On
 * code 0 it reports success, leaves the screen and rejoins the current room. Any other code shows
 * a failure dialog whose text depends on the code.
 */
package unnamed;

import com.valnetec.coco.voice.activity.CreateVoiceRoomActivity;
import com.valnetec.core.CocoCoreApplication;

public class CreateRoomCallback extends ResultCallback3 {

    public CreateRoomCallback(final CreateVoiceRoomActivity father, Object payload) {
        super(payload);
        this.activity = father;
    }

    @Override
    public void onResult(final int errorCode, final String errorMessage, final Object responseData) {
        this.handleCreateResult(errorCode, errorMessage, (VoiceRoomInfo) responseData);
    }

    public void handleCreateResult(final int errorCode, final String errorMessage, final VoiceRoomInfo roomInfo) {
        // Dismissed before branching, so the indicator goes away on success and on every failure
        // code.
        ToastDialogUtil.dismissLoading();
        if (errorCode == 0) {
            Analytics.onEvent(CocoCoreApplication.getInstance(), "38");
            ToastDialogUtil.showToast("创建房间成功");
            this.activity.onBackPressed();
            RoomJoinHelper2.rejoinCurrentRoom(this.activity);
        }
        else if (errorCode == 6) {
            ToastDialogUtil.showConfirmDialogWithNote(this.activity, "创建失败", "你已达房间创建上限，提高个人等级可创建更多房间", null, "");
        }
        else if (errorCode == 23) {
            ToastDialogUtil.showConfirmDialogWithNote(this.activity, "创建失败", "提高个人等级可创建更多房间", null, "");
        }
        else if (errorCode == 24) {
            // This is the only case whose dialog has a button; the button opens the recharge page
            // through RechargeClickListener2.
            ToastDialogUtil.showConfirmDialogWithNote(this.activity, "创建失败", "钻石不足", new RechargeClickListener2(this), "去充值");
        }
        else {
            // The fallback shows the raw reply: code 5 with message x reads code=5,msg=x.
            ToastDialogUtil.showConfirmDialogWithNote(this.activity, "创建失败", "code=" + errorCode + ",msg=" + errorMessage, null, "");
        }
    }

    final CreateVoiceRoomActivity activity;
}
