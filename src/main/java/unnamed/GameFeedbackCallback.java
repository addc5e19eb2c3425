/*
 * Finishes saving the followed-game list: it hides the loading indicator, logs the outcome and
 * dismisses the fragment in both cases, and on success it also posts a UI refresh event.
 */
package unnamed;

import com.valnetec.coco.fragment.GameListActionFragment;

/**
 * Handles the result of saving the followed game list to the server.
 */
public class GameFeedbackCallback extends ResultCallback3 {

    final GameListActionFragment fragment;

    public GameFeedbackCallback(GameListActionFragment fragment, Object delegate) {
        super(delegate);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode, String message, Object result) {
        handleFeedbackResult(resultCode, message, (String) result);
    }

    public void handleFeedbackResult(int resultCode, String message, String followTime) {
        // The loading indicator is dismissed first on both paths, before the dialog goes away.
        ToastUtil.dismissLoading();
        if (resultCode == 0) {
            LogUtil.info(GameListActionFragment.getLogTag(),
                    "成功将关注的游戏反馈到服务器!关注时间:" + followTime);
            // Only success posts this refresh event, which is built from 0 and 0L.
            EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_ON_REFRESH_VT_UI",
                    new RefreshEvent(0, Long.valueOf(0L)));
            fragment.dismiss();
        } else {
            LogUtil.info(GameListActionFragment.getLogTag(),
                    "将关注的游戏反馈到服务器时失败!");
            fragment.dismiss();
        }
    }
}
