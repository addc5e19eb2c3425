/*
 * Exposes methods to the JavaScript of the invite page's web view, and the page can call only
 * those marked @JavascriptInterface. Navigation and clipboard actions are wrapped in runnables and
 * posted through the application instance. Network actions call UserManager directly, with
 * callbacks that write their results back into the page. The activity field lets those callbacks
 * reach the web view, and context is used to start screens and reach system services.
 */
package unnamed;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.valnetec.coco.app.CocoApplication;
import com.valnetec.coco.share.InviteActivity;
import com.valnetec.coco.task.activity.TaskInviteFriendActivity;

public final class InviteJsBridge {

    final InviteActivity activity;

    Context context;
    public InviteJsBridge(final InviteActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }

    @JavascriptInterface
    public void onClickAvatar(final int index) {
        CocoApplication.getInstance().post(new OpenAccountDetailRunnable(this));
    }

    @JavascriptInterface
    public void onClickFriendAvatar(final int index) {
        CocoApplication.getInstance().post(new OpenContactDetailRunnable(this, index));
    }

    @JavascriptInterface
    public void onClickFriend() {
        CocoApplication.getInstance().post(new OpenInvitedFriendsRunnable(this));
    }

    @JavascriptInterface
    public void onClickInviteCode(String inviteCode) {
        CocoApplication.getInstance().post(new CopyInviteCodeRunnable(this, inviteCode));
    }

    @JavascriptInterface
    public void onClickFinish(final String code, final String uid) {
        ServiceLocator2.getService(UserManager.class).finishInvite(code, new InviteCodeResultCallback(this, activity));
    }

    @JavascriptInterface
    public void onClickGetReward(final int index) {
        ServiceLocator2.getService(UserManager.class).getReward(index, new DrawRewardResultCallback(this, activity));
    }

    @JavascriptInterface
    public void onClickShare() {
        // Unlike the other navigation handlers, this starts the screen directly on the thread that
        // calls the bridge instead of going through post.
        TaskInviteFriendActivity.start(context);
    }
}
