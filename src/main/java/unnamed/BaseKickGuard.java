/*
 * Guards a screen hosted by a BaseKickActivity against invalid login states. onCreate either sends
 * the user to RegistLoginActivity and finishes, or subscribes to the finish and new-version
 * events. Each onResume subscribes to login-status changes, then either posts a kick dialog or
 * asks UserManager to re-check login, and finally shows the force-update dialog when one is
 * needed. Subscriptions follow the lifecycle: the login-status listener lives from onResume to
 * onPause, and the other two from onCreate to onDestroy.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.valnetec.coco.activity.RegistLoginActivity;
import com.valnetec.coco.ui.dialog.ApkForceUpdateDialog;
import com.valnetec.common.base.BaseKickActivity;
import com.valnetec.core.CocoCoreApplication;

public class BaseKickGuard extends VoiceTeamBarFragment {
    public BaseKickGuard(BaseKickActivity activity) {
        super(activity);
        kickActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            fromSource = intent.getStringExtra("FROM");
        }
        // The redirect happens only when the login state is not 2 and the account is neither
        // banned nor marked for re-login; on that path no listeners are registered.
        if (ServiceLocator2.get(UserManager.class).getLoginState() != 2 && !ServiceLocator2.get(UserManager.class).isAccountBanned()
            && !ServiceLocator2.get(UserManager.class).isReLoginRequired()) {
            RegistLoginActivity.startWithFromIntent(getContext(), fromSource, intent);
            finish();
        } else {
            EventManager.getInstance().register("com.valnetec.coco.activity.TYPE_FINISH_ACTIVITY", finishListener);
            EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_NEW_VERSION", newVersionListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_LOGIN_STATUS_CHANGED", dialogListener);
        int loginStatus = ServiceLocator2.get(UserManager.class).getLoginState();
        PreferenceStore perf = PreferenceStore.getInstance(CocoCoreApplication.getAppContext());
        // Example: state 3 with no kick dialog yet posts ShowKickDialogTask. State 4 while
        // kickDialog is already set skips that branch and, since 4 is not 1, 2 or 3, calls
        // checkLogin instead.
        if ((loginStatus == 3 || loginStatus == 4 || perf.getBoolean("is_kick")) && kickDialog == null) {
            MainThreadHandler.getInstance().post(new ShowKickDialogTask(this));
        } else if (loginStatus != 2 && loginStatus != 3 && loginStatus != 1) {
            ServiceLocator2.get(UserManager.class).checkLogin();
        }
        showKickedDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_LOGIN_STATUS_CHANGED", dialogListener);
    }

    @Override
    public void onDestroy() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_NEW_VERSION", newVersionListener);
        EventManager.getInstance().unregister("com.valnetec.coco.activity.TYPE_FINISH_ACTIVITY", finishListener);
        super.onDestroy();
    }

    final void showKickedDialog() {
        if (ServiceLocator2.get(UserManager.class).needsForceUpdate()) {
            ApkForceUpdateDialog.showForceUpdateDialog(kickActivity);
        }
    }

    private BaseKickActivity kickActivity;
    KickDialog kickDialog;
    EventListener newVersionListener = new ForceUpdateListener(this);
    private String fromSource;
}
