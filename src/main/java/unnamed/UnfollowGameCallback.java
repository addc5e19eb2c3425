/*
 * Reports the outcome of the request made when a followed game is selected. On result code 0 it
 * logs success and posts a refresh event carrying LongResult(0, 0); any other code is logged as an
 * error. The payload is cast to Long and not otherwise used.
 */
package unnamed;

class UnfollowGameCallback extends ResultCallback3 {

    final MyFollowedGameClickListener outer;

    UnfollowGameCallback(MyFollowedGameClickListener myFollowedGameClickListener, Object caller) {
        super(caller);
        this.outer = myFollowedGameClickListener;

    }

    @Override
    public void onResult(int resultCode, String message, Object data) {
        onUnfollowResult(resultCode, message, (Long) data);
    }

    public void onUnfollowResult(int resultCode, String message, Long data) {
        if (resultCode == 0) {
            Logger2.debug("MyFollowGameAdapter", "在服务器上成功取消该关注游戏。");
            EventManager.getInstance().post(
                    "com.valnetec.core.manager.event.TYPE_ON_REFRESH_VT_UI",
                    new LongResult(0, Long.valueOf(0L)));
        } else {
            Logger2.error("MyFollowGameAdapter", "网络删除我关注的游戏失败.");
        }
    }
}
