/*
 * Handles the server reply to a make-up sign-in for one date. It clears the loading indicator and
 * logs the outcome, then either pushes the new sign counts into the sign-in page or reports why
 * the make-up failed. When the balance is too low it shows a dialog whose confirm action,
 * RechargeClickListener4, reaches the activity back through this callback. The date and activity
 * come from the FillSignClickListener that sent the request.
 */
package unnamed;

import com.valnetec.common.me.welfare.SignInActivity;

import java.util.Map;

class FillSignCallback extends ResultCallback3 {
    final FillSignClickListener clickListener;

    FillSignCallback(FillSignClickListener clickListener,
            Object context) {
        super(context);
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        // The data must be a Map here; any other non-null type throws ClassCastException.
        handleFillResult(code, msg, (Map) data);
    }

    public void handleFillResult(int code, String msg, Map bodyParams) {
        // Runs first so the loading indicator closes on every result code, including codes that no
        // branch handles.
        ToastDialogUtil.dismissLoading();
        Logger2.debug("SignInActivity", "doFillSignIn(),date = " + clickListener.date + ",code = " + code + ",msg = " + msg);
        // 0 is success; -2 means that day is already signed and is only logged; -3 means no
        // make-ups are left and shows a toast; -4 means too few diamonds and offers recharge; -5
        // means an invalid date and is logged; any other code does nothing further.
        if (code == 0) {
            // 成功
            // date
            MessageUtil.getString(bodyParams, "date");
            final int sign_times = MessageUtil.getInt(bodyParams, "sign_times");
            final int fill_up_times = MessageUtil.getInt(bodyParams, "fill_up_times");
            // Both counts come from the reply body, so the page shows the server's tally rather
            // than a locally computed one.
            SignInActivity.callUpdateHtmlSignState(clickListener.activity, sign_times, fill_up_times);
        } else if (code == -2) {
            Logger2.warn("SignInActivity", "补签，code = -2，指定日期已经签到,date = " + clickListener.date);
        } else if (code == -3) {
            // 补签次数已用完
            ToastDialogUtil.showToast("你的补签次数已经用完");
        } else if (code == -4) {
            // 余额不足
            ToastDialogUtil.showActionDialogWithTexts(clickListener.activity.getActivity(),
                    "提示", "你的钻石余额不足，请先充值", new RechargeClickListener4(this), "取消", "去充值");
        }  else if (code == -5) {
            // Date参数无效
            Logger2.warn("SignInActivity", "补签，code = -5，无效日期。date = " + clickListener.date);
        }
    }
}
