/*
 * Bridges the task page's JavaScript calls into the task screen. Calls that touch views post
 * runnables to the activity's UI thread. Rewards are parsed and shown through the reward result
 * view, and tasks and invite dialogs go through TaskActionRunnable. App downloads are gated on the
 * network type by startAppDownload.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.valnetec.common.R;
import com.valnetec.common.me.welfare.TaskMainActivity;
import com.valnetec.common.ui.widget.RewardResultView;
import com.valnetec.core.CocoCoreApplication;

import java.util.ArrayList;
import java.util.Map;

public final class TaskJsBridge {
    /** The task screen: the common or the coco TaskMainActivity. */
    final Activity activity;
    Context context;

    public TaskJsBridge(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * Picks which screen's accessor to use from the activity's runtime type; an activity of
     * neither class fails the second cast with ClassCastException.
     */
    final RewardResultView getRewardResultView() {
        if (activity instanceof TaskMainActivity) {
            return TaskMainActivity.getRewardResultView((TaskMainActivity) activity);
        }
        return com.valnetec.coco.task.activity.TaskMainActivity.getRewardResultView(
                (com.valnetec.coco.task.activity.TaskMainActivity) activity);
    }

    @JavascriptInterface
    public void doTask(String actTaskId, String taskID, String url, Map params) {
        activity.runOnUiThread(new TaskActionRunnable(this, url, taskID));
    }

    @JavascriptInterface
    public void doReward(String jsonReward, String jsonStr) {
        Logger2.debug(activity.getClass().getSimpleName(), "JS doReward JSONStr = " + jsonStr);
        final ArrayList rewards = TaskMainActivity.parseRewardList(jsonStr);
        // An empty parse result stops here with a "system error" toast, so no reward view is shown
        // with nothing in it.
        if (rewards.isEmpty()) {
            ToastDialogUtil.showToast("系统错误，请稍后再试");
            return;
        }

        // The first JavaScript argument becomes the type that RewardRunnable reports to the user
        // manager as rewarded.
        activity.runOnUiThread(new RewardRunnable(this, rewards, jsonReward));
    }

    final void showInviteDialog() {
        activity.runOnUiThread(new InviteDialogRunnable(this));
    }

    @JavascriptInterface
    public void popTips(String tips) {
        ToastDialogUtil.showTextMessageDialog(context, "任务说明", tips);
    }

    @JavascriptInterface
    public void downLoadApp(final String jsonStr) {
        activity.runOnUiThread(new DownloadAppRunnable(this, jsonStr));
    }

    final void startAppDownload(final String url, final String name) {
        // With no network only a toast appears. On Wi-Fi the download starts at once. On any other
        // state the user must confirm the install dialog first, and its confirm button runs
        // DownloadConfirmListener with the same URL and name.
        NetworkState state = NetworkConfig.getNetworkState(CocoCoreApplication.getAppContext().getApplicationContext());
        if (state == NetworkState.UNAVAILABLE) {
            ToastDialogUtil.showToast("无网络");
        } else if (state == NetworkState.WIFI) {
            ServiceLocator2.get(WebBridge.class).evaluateScript(url, name);
        } else {
            ToastDialogUtil.showActionDialogWithTexts(context,activity.getResources().getString(R.string.game_install_confirm_title),
                    activity.getResources().getString(R.string.game_install_confirm_content),
                    new DownloadConfirmListener(this, url, name), null, activity.getResources().getString(R.string.game_install_confirm_ok));

        }
    }
}
