/*
 * Reports the outcome of the request made when a followed game is deselected. Result code 0 is
 * logged as success; any other code is logged and also shown as a toast.
 */
package unnamed;

class FollowGameCallback extends ResultCallback3 {

    final MyFollowedGameClickListener outer;

    FollowGameCallback(MyFollowedGameClickListener myFollowedGameClickListener, Object caller) {
        super(caller);
        this.outer = myFollowedGameClickListener;

    }

    @Override
    public void onResult(int resultCode, String message, Object data) {
        // The payload is cast to String before dispatch, so a payload of another type throws
        // ClassCastException.
        onFollowResult(resultCode, message, (String) data);
    }

    public void onFollowResult(int resultCode, String message, String data) {
        if (resultCode == 0) {
            Logger2.debug("MyFollowGameAdapter", "成功将关注的游戏反馈到服务器!");
        } else {
            Logger2.debug("MyFollowGameAdapter", "将关注的游戏反馈到服务器时失败!");
            ToastDialogUtil.showToast("关注游戏失败");
        }
    }
}
