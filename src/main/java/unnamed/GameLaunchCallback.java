/*
 * Reacts to a game launch request. On success it blocks the row's button for three seconds and
 * starts the returned intent half a second later; on failure it logs and shows a toast.
 */
package unnamed;

import android.os.Handler;

import com.valnetec.core.CocoCoreApplication;

class GameLaunchCallback extends ResultCallback3 {

    GameLaunchCallback(GameLaunchClickListener father, Object payload, GameInfo currGame) {
        super(payload);
        this.parent = father;
        this.game = currGame;
    }

    @Override
    public void onResult(int errorCode, String errorMessage, Object responseData) {
        // The analytics event is sent for both outcomes.
        Analytics.onEvent(CocoCoreApplication.getInstance(), "67");
        if (errorCode == 0) {
            ToastDialogUtil.showToast("正在启动，请稍候...");
            this.parent.holder.action.setEnabled(false);
            this.parent.holder.action.postDelayed(new DelayEnableRunnable(this), 3000L);
            // new Handler() binds to the calling thread's looper, so the delayed start runs on
            // that thread.
            new Handler().postDelayed(new StartActivityRunnable(this, responseData), 500L);
        }
        else {
            Logger2.debug(GameListAdapter.TAG, "start game[%s] failed, msg=%s", this.game, errorMessage);
            ToastDialogUtil.showToast("启动失败");
        }
    }

    final GameLaunchClickListener parent;
    final GameInfo game;
}
