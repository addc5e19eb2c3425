/*
 * Reports a room management request's outcome as a toast: a fixed success text, or a failure text
 * carrying the error code, so code 403 gives 操作失败(403).
 */
package unnamed;

import android.content.Context;

import com.valnetec.coco.voice.fragment.MemberManageFragment;

import java.util.Map;

/**
 * Result of a member management action.
 */
public class MemberManageCallback extends RoomOperationCallback<Map> {
    final MemberManageFragment fragment;

    public MemberManageCallback(MemberManageFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void success(Map result) {
        ToastDialogUtil.showToast("操作成功");
    }

    @Override
    public void fail(int code, String msg) {
        ToastDialogUtil.showToast("操作失败(" + code + ")");
    }
}
