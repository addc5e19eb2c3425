/*
 * Handles the reply to a patch sign-in for the listener's date. On success it reads the sign and
 * fill-up counts from the reply map, updates the fragment's sign state and decrements the sign
 * reward count. Code -3 shows a toast and -4 opens a recharge dialog; -2 and -5 are only logged.
 */
package unnamed;

import com.valnetec.common.me.welfare.SignAndDialAwardFragment;

import java.util.Map;

class SignFillCallback extends ResultCallback3 {
    final SignFillClickListener parent;

    SignFillCallback(SignFillClickListener parent, Object owner) {
        super(owner);
        this.parent = parent;
    }

    public void onResult(int code, String msg, Object data) {
        handleFillResult(code, msg, (Map)data);
    }

    public void handleFillResult(int code, String msg, Map result) {
        // The loader from SignFillClickListener closes before any branch, including unknown codes.
        ToastDialogUtil.dismissLoading();
        Logger2.debug(SignAndDialAwardFragment.TAG, "doFillSignIn(),date = " + this.parent.date + ",code = " + code + ",msg = " + msg);
        if (code == 0) {
            MessageUtil.getString(result, "date");
            int i = MessageUtil.getInt(result, "sign_times");
            int j = MessageUtil.getInt(result, "fill_up_times");
            SignAndDialAwardFragment.triggerUpdateSignState(this.parent.fragment, i, j);
            ServiceLocator2.get(CounterApi.class).decrementSignRewardCount();
        } else if (code == -2) {
            Logger2.warn(SignAndDialAwardFragment.TAG, "补签，code = -2，指定日期已经签到,date = " + this.parent.date);
        } else if (code == -3) {
            ToastDialogUtil.showToast("你的补签次数已经用完");
        } else if (code == -4) {
            ToastDialogUtil.showActionDialogWithTexts(this.parent.fragment.getActivity(), "提示", "你的钻石余额不足，请先充值", new RechargeClickListener3(this), "取消", "去充值");
        } else if (code == -5) {
            Logger2.warn(SignAndDialAwardFragment.TAG, "补签，code = -5，无效日期。date = " + this.parent.date);
        }
    }
}
