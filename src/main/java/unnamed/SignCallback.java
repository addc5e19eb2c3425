/*
 * Applies the reply to today's sign-in. On success it pushes the new sign and make-up counts into
 * the page and decrements the pending reward count; when today is already signed it shows a toast
 * saying so.
 */
package unnamed;

import com.valnetec.common.me.welfare.SignInActivity;

import java.util.Map;

class SignCallback extends ResultCallback3 {
    final SignButtonRunnable runnable;
    SignCallback(SignButtonRunnable runnable, Object context) {
        super(context);
        this.runnable = runnable;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        handleSignResult(code, msg, (Map) data);
    }

    public void handleSignResult(int code, String msg, Map bodyParams) {
        // Loading is dismissed for every code; codes other than 0 and -2 get no further feedback.
        ToastDialogUtil.dismissLoading();
        if (code == 0) {
            // 成功
            MessageUtil.getString(bodyParams, "date");
            final int sign_times = MessageUtil.getInt(bodyParams, "sign_times");
            final int fill_up_times = MessageUtil.getInt(bodyParams, "fill_up_times");
            SignInActivity.callUpdateHtmlSignState(runnable.bridge.activity, sign_times, fill_up_times);

            ServiceLocator2.get(CounterApi.class).decrementSignRewardCount();
        } else if (code == -2) {
            // 已签到
            ToastDialogUtil.showToast("你今天已经完成签到");
        }
    }
}
