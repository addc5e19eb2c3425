/*
 * Handles the server reply after the followed games are sent for a SameGameContactFragment: on
 * success it logs and reloads the fragment's data, and on failure it only logs.
 */
package unnamed;

import com.valnetec.coco.fragment.contact.SameGameContactFragment;

public class SameGameFeedbackCallback extends ResultCallback3 {

    final SameGameContactFragment fragment;

    public SameGameFeedbackCallback(SameGameContactFragment sameGameContactFragment, Object src) {
        super(src);
        this.fragment = sameGameContactFragment;
    }

    @Override
    public void onResult(int code, String message, Object data) {
        // The payload is cast to String; a payload of any other type throws ClassCastException.
        String json = (String) data;
        handleFeedbackResult(code, message, json);
    }

    public void handleFeedbackResult(int code, String message, String json) {
        if (code == 0) {
            Logger2.info("SameGameContactFragment", "成功将关注的游戏反馈到服务器!");
            //反馈信息成功后,刷新列表
            SameGameContactFragment.reloadData(fragment);
        } else {
            Logger2.info("SameGameContactFragment", "将关注的游戏反馈到服务器时失败!");
        }
    }
}
