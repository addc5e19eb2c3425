/*
 * Handles the reply to a fans-group join request by closing the loading indicator and showing a
 * toast with the outcome.
 */
package unnamed;

import com.valnetec.coco.voice.fragment.RoomRadioHeadFragment;

/**
 * Result of asking to join the anchor's fans group.
 */
public class ApplyJoinCallback extends ResultCallback3 {
    final RoomRadioHeadFragment fragment;
    final int uid;

    public ApplyJoinCallback(RoomRadioHeadFragment fragment, Object owner, int uid) {
        super(owner);
        this.fragment = fragment;
        this.uid = uid;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        // The loading indicator closes for every result code, before either toast appears.
        ToastDialogUtil.dismissLoading();
        if (code == 0) {
            ToastUtil.show("申请已发送，请等待主播同意");
        } else {
            // Any non-zero code counts as a failure and is shown alongside the failure text.
            ToastDialogUtil.showToastWithCode("申请失败", code);
        }
    }
}
