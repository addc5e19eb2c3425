/*
 * Turns login status events into UI feedback and analytics. The event value picks the branch: 2 is
 * a successful login, 4 and 5 are failures, 7 means the authorised account must be registered, and
 * any other value is ignored. Each handled branch first dismisses the loading indicator. The
 * success and failure branches send LOGIN_STATE with state true or false.
 */
package unnamed;

import com.valnetec.coco.activity.RegistLoginActivity;
import com.valnetec.coco.activity.RegisterUserInfoActivity;
import com.valnetec.coco.app.CocoApplication;
import com.valnetec.coco.fragment.LoginFailedFragment;
import com.valnetec.core.CocoCoreApplication;

import java.util.HashMap;

/**
 * 登录状态变化监听器
 */
public class LoginStateListener implements EventListener {

    final RegistLoginActivity activity;

    public LoginStateListener(RegistLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String s, Object event) {
        // The cast assumes every event delivered here is a LoginStatusEvent; any other type throws
        // ClassCastException.
        handleLoginState(s, (LoginStatusEvent) event);
    }

    public void handleLoginState(String s, LoginStatusEvent event) {
        HashMap<String, String> attrs = new HashMap<>();
        switch (event.value.intValue()) {
            case 2:
                // 登录
                ToastDialogUtil.dismissLoading();
                // Removing any queued message 1 before sending it again means this branch leaves a
                // single pending copy on the activity's handler, not a stack of them.
                RegistLoginActivity.getHandler(activity).removeMessages(1);
                RegistLoginActivity.getHandler(activity).sendEmptyMessage(1);

                attrs.clear();
                attrs.put("state", "true");
                Analytics.trackEvent(CocoCoreApplication.getAppContext(), "LOGIN_STATE", attrs);
                break;

            case 4:
                //登录失败
                ToastDialogUtil.dismissLoading();
                // The failure dialog receives the event's code and is shown under the tag
                // LoginFailedFragment.
                LoginFailedFragment.newInstance(event.code).show(activity.getSupportFragmentManager(),
                        "LoginFailedFragment");

                attrs.put("state", "false");
                Analytics.trackEvent(CocoCoreApplication.getAppContext(), "LOGIN_STATE", attrs);
                break;

            case 5:
                //登陆错误
                ToastDialogUtil.dismissLoading();
                ToastDialogUtil.showToast("登录失败");
                attrs.clear();
                attrs.put("state", "false");
                Analytics.trackEvent(CocoCoreApplication.getAppContext(), "LOGIN_STATE", attrs);
                break;

            case 7:
                // 注册新用户
                ToastDialogUtil.dismissLoading();
                int type = RegistLoginActivity.getLoginType(activity);
                Logger2.info(activity.tag, "授权 type:" + type + "-->UI层需要注册新的用户的授权信息...");
                // Clears the activity's logging-in flag before handing off to registration. The
                // saved auth token, or an empty string if none was stored, is passed along with
                // the login type.
                RegistLoginActivity.setLoggingIn(activity, false);
                String token = PreferenceStore.getInstance(CocoApplication.getInstance()).getString("AUTH_TOKEN", "");
                RegisterUserInfoActivity.startWithAuth(activity, "FROM_AUTH_REGISTER", type, token);
                break;

            default:
                break;
        }
    }
}
