/*
 * Handles login status events for the login activity by switching on the status number. Status 2
 * opens the main screen and finishes the activity. Statuses 4 and 5 dismiss loading and report
 * failure, as a dialog fragment carrying the event code or as a toast. Status 7 sends the user to
 * auth registration with the login type and the stored auth token. Any other status is ignored.
 */
package unnamed;

import android.text.TextUtils;

import com.valnetec.coco.activity.AuthRegisterActivity;
import com.valnetec.coco.activity.LoginActivity;
import com.valnetec.coco.activity.MainActivity;
import com.valnetec.coco.app.CocoApplication;
import com.valnetec.coco.fragment.LoginFailedFragment;

public class LoginEventListener2 implements EventListener {
    final LoginActivity activity;

    public LoginEventListener2(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onEvent(String type, Object event) {
        handleLoginEvent(type, (LoginStatusEvent) event);
    }

    public void handleLoginEvent(String type, LoginStatusEvent loginStatusEvent) {
        String url;
        switch (loginStatusEvent.status.intValue()) {
            case 2:
                if (this.activity.getIntent() != null) {
                    url = this.activity.getIntent().getStringExtra("url");
                } else {
                    url = null;
                }
                // The target is chosen in order: a non-empty url extra, then the stored source
                // intent, then a plain start, but only while a login is in progress and the
                // activity was not started from the float; with none of these the activity just
                // finishes.
                if (!TextUtils.isEmpty(url)) {
                    MainActivity.startWithUrl(this.activity, url);
                } else if (LoginActivity.getFromIntent(this.activity) != null) {
                    MainActivity.startWithIntent(this.activity, LoginActivity.getFromIntent(this.activity));
                } else if (LoginActivity.isLoggingIn(this.activity) && !LoginActivity.isStartFromFloat(this.activity)) {
                    MainActivity.start(this.activity);
                }
                this.activity.finish();
                return;
            case 4:
                ToastDialogUtil.dismissLoading();
                LoginFailedFragment.newInstance(loginStatusEvent.code).show(this.activity.getSupportFragmentManager(), "LoginFailedFragment");
                return;
            case 5:
                ToastDialogUtil.dismissLoading();
                ToastDialogUtil.showToast("登录失败");
                return;
            case 7:
                ToastDialogUtil.dismissLoading();
                int loginType = LoginActivity.getLoginType(this.activity);
                Logger2.i("LoginActivity", "授权 type:" + loginType + "-->UI层需要注册新的用户的授权信息...");
                // Clearing the in-progress flag means a later status 2 will not take the plain
                // MainActivity.start branch.
                LoginActivity.setLoggingIn(this.activity, false);
                ToastDialogUtil.showLoadingWithText("", this.activity);
                // A missing token falls back to an empty string.
                String token = PreferenceStore.getInstance(CocoApplication.getInstance()).getString("AUTH_TOKEN", "");
                AuthRegisterActivity.start(this.activity, loginType, token);
                return;
            default:
                return;
        }
    }
}
