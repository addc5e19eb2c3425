/*
 * Reports a result by toast: on code 0 that the user is already in the host's fans group,
 * otherwise a load failure with the code.
 */
package unnamed;

import com.valnetec.coco.voice.fragment.RoomRadioHeadFragment;

/**
 * The fans group the user is in was loaded: says so.
 */
public class JoinRequestCallback extends ResultCallback3 {
    final RoomRadioHeadFragment fragment;
    final int uid;

    public JoinRequestCallback(RoomRadioHeadFragment fragment, Object owner, int uid) {
        super(owner);
        this.fragment = fragment;
        this.uid = uid;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        // The returned data is not read; only the code picks the message.
        if (code == 0) {
            ToastUtil.show("你已经在主播的粉丝群中");
        } else {
            ToastDialogUtil.showToastWithCode("加载粉丝群失败", code);
        }
    }
}
