package unnamed;

import com.valnetec.coco.platform.wolf.GameMatchingDialogFragment;

import java.util.Map;

/**
 * The answer to joining the matched game (werewolf.join_new_game) from the matching dialog; only a
 * failure is shown, the room itself comes with the match result event.
 */
public class RequestMatchCallback extends ResultCallback3<Map> {
    final GameMatchingDialogFragment fragment;

    public RequestMatchCallback(GameMatchingDialogFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Map data) {
        if (code != 0) {
            ToastDialogUtil.showToast(String.format("加入游戏失败 原因 : %s", msg));
        }
    }
}
