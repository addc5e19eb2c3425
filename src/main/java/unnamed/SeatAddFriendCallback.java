package unnamed;

import com.valnetec.coco.voice.fragment.PositionOcuppiedFragment;

/**
 * Result of adding a seated member as a friend from the first-generation seat dialog: the dialog
 * and the loading toast close, then the outcome is shown (-5 means already friends).
 */
public class SeatAddFriendCallback extends ResultCallback3 {
    final PositionOcuppiedFragment fragment;

    public SeatAddFriendCallback(PositionOcuppiedFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        if (fragment.isAdded()) {
            fragment.dismiss();
        }
        ToastDialogUtil.dismissLoading();
        if (code == 0 || code == -5) {
            ToastUtil.show("添加成功");
        } else {
            ToastUtil.show(String.format("申请失败,原因：%s", msg));
        }
    }
}
