/*
 * Receives the server reply for removing a followed game for a CancelFollowGFragment. onResult
 * casts the payload to Long and delegates, but the extra value is never read. On code 0 it
 * notifies the fragment's helper if one is set, posts a refresh event carrying a zero LongResult,
 * then reloads the fragment's games. Any other code is only logged.
 */
package unnamed;

import com.valnetec.coco.fragment.meset.CancelFollowGFragment;

public class CancelFollowResultCallback extends ResultCallback3 {

    final CancelFollowGFragment fragment;

    public CancelFollowResultCallback(CancelFollowGFragment cancelfollowgfragment, Object owner) {
        super(owner);
        fragment = cancelfollowgfragment;
    }


    @Override
    public void onResult(int code, String msg, Object data) {
        handleDeleteResult(code, msg, (Long) data);
    }

    public void handleDeleteResult(int code, String msg, Long extra) {
        if (code == 0) {
            Logger2.info("CancelFollowGFragment", "\u5728\u670d\u52a1\u5668\u4e0a\u6210\u529f\u53d6\u6d88\u8be5\u5173\u6ce8\u6e38\u620f\u3002");
            if (CancelFollowGFragment.getHelper(fragment) != null) {
                CancelFollowGFragment.getHelper(fragment).onFinished(0, null);
            }
            EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_ON_REFRESH_VT_UI", new LongResult(0, Long.valueOf(0L)));
            CancelFollowGFragment.refreshGames(fragment);
        } else {
            Logger2.error("CancelFollowGFragment", "\u7f51\u7edc\u5220\u9664\u6211\u5173\u6ce8\u7684\u6e38\u620f\u5931\u8d25.");
        }
    }
}
