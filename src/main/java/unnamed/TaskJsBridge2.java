/*
 * Object exposed to the task page's JavaScript; its annotated methods run on the web view's
 * JavaScript thread, so the methods that show dialogs or toasts hand a Runnable to the activity's
 * UI thread. doTask, doReward and downLoadApp each post a runnable that holds this bridge. Those
 * runnables call back into the package-private helpers that open the invite dialog or start an app
 * download. The context field is shared with them for dialogs and toasts.
 */
package unnamed;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.valnetec.common.R;
import com.valnetec.common.room.dialog.TaskWebViewDialog;
import com.valnetec.core.CocoCoreApplication;

import java.util.ArrayList;
import java.util.Map;

public final class TaskJsBridge2 {
    final TaskWebViewDialog dialog;
    Context context;

    public TaskJsBridge2(TaskWebViewDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    /**
     * Only downloadUrl and type are used: TaskJsTipRunnable opens the URL or, when it is empty,
     * dispatches on the type.
     */
    @JavascriptInterface public void doTask(String title, String type, String downloadUrl, Map receiveNextData) {
        dialog.getActivity().runOnUiThread(new TaskJsTipRunnable(this, downloadUrl, type));
    }

    @JavascriptInterface
    public void doReward(String taskID, String rewardJSONStr) {
        Logger2.debug(dialog.TAG, "JS doReward JSONStr = " + rewardJSONStr);
        ArrayList rewardList = TaskWebViewDialog.parseRewards(rewardJSONStr);
        String rewardStr = null;
        // An empty parse result shows a generic error toast and posts nothing, so
        // UserManager.onTaskRewarded is not called.
        if (rewardList.isEmpty()) {
            ToastDialogUtil.showToast("系统错误，请稍后再试");
        } else {
            StringBuilder rewardTips = new StringBuilder("获得");
            for (int i = 0; i < rewardList.size(); i++) {
                CurrencyAmount rewardItem = (CurrencyAmount) rewardList.get(i);
                rewardTips.append(rewardItem.getLocalizedName());
                rewardTips.append("*");
                rewardTips.append(rewardItem.getCount());
                // Items are joined as name*count with commas between them and no trailing comma,
                // so two rewards give the prefix followed by A*10,B*2.
                if (i != rewardList.size() - 1) {
                    rewardTips.append(",");
                }
            }
            rewardStr = rewardTips.toString();
            dialog.getActivity().runOnUiThread(new TaskRewardRunnable(this, rewardStr, taskID));
        }
    }

    final void showInviteDialog() {
        dialog.getActivity().runOnUiThread(new InviteCodeRunnable(this));
    }

    @JavascriptInterface public void popTips(String tipsMessage) {
        ToastDialogUtil.showTextMessageDialog(context, "任务说明", tipsMessage);
    }

    @JavascriptInterface public void downLoadApp(String jsonStr) {
        dialog.getActivity().runOnUiThread(new DownloadStatusTask(this, jsonStr));
    }

    final void downloadOrConfirmInstall(String gameUrl, String gamePackage) {
        // On Wi-Fi the download starts right away through WebBridge; any other connected state
        // asks for confirmation first, and with no network only a toast is shown.
        NetworkState networkState = NetworkConfig.getNetworkState(CocoCoreApplication.getAppContext().getApplicationContext());
        if (networkState != NetworkState.UNAVAILABLE) {
            if (networkState == NetworkState.WIFI) {
                ServiceLocator2.get(WebBridge.class).evaluateScript(gameUrl, gamePackage);
            } else {
                String msg = dialog.getResources().getString(R.string.game_install_confirm_content);
                String title = dialog.getResources().getString(R.string.game_install_confirm_title);
                String confirm = dialog.getResources().getString(R.string.game_install_confirm_ok);
                // DownloadConfirmClick carries the URL and package so the confirm action has both
                // values; the cancel action is null.
                ToastDialogUtil.showActionDialogWithTexts(context, title, msg, new DownloadConfirmClick(this, gameUrl, gamePackage), null, confirm);
            }
        } else {
            ToastDialogUtil.showToast("无网络");
        }
    }
}
