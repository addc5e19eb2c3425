/*
 * Reports the outcome of a member request as a floating tip: a success text for status 0, a fixed
 * text for status 19, and otherwise a failure prefix followed by the server's message.
 */
package unnamed;

class PullMemberResultCallback extends ResultCallback3 {
    final MemberItemClickListener parent;

    PullMemberResultCallback(MemberItemClickListener memberItemClickListener, Object owner) {
        super(owner);
        this.parent = memberItemClickListener;
    }

    @Override
    public void onResult(int status, String message, Object data) {
        if (status == 0) {
            PopupHelper.showFloatTip("拉人成功");
        } else {
            if(status == 19) {
                PopupHelper.showFloatTip("操作失败:房间当前只允许房主或管理员说话");
            } else
            PopupHelper.showFloatTip("操作失败:" + message);
        }
    }
}
