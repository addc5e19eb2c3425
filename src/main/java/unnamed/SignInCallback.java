/*
 * Handles the daily sign-in reply. On success it reads the sign and fill-up counts, updates the
 * fragment's sign state and decrements the sign reward count. Code -2 shows a toast; other codes
 * only close the loader.
 */
package unnamed;

import com.valnetec.common.me.welfare.SignAndDialAwardFragment;

import java.util.Map;

class SignInCallback extends ResultCallback3 {
    final SignInTask parent;

    SignInCallback(SignInTask parent, Object owner) {
        super(owner);
        this.parent = parent;
    }

    public void onResult(int code, String msg, Object data) {
        handleSignResult(code, msg, (Map)data);
    }

    public void handleSignResult(int code, String msg, Map result) {
        ToastDialogUtil.dismissLoading();
        if (code == 0) {
            MessageUtil.getString(result, "date");
            int i = MessageUtil.getInt(result, "sign_times");
            int j = MessageUtil.getInt(result, "fill_up_times");
            // The fragment is reached through the task and then its bridge.
            SignAndDialAwardFragment.triggerUpdateSignState(this.parent.parent.fragment, i, j);
            ServiceLocator2.get(CounterApi.class).decrementSignRewardCount();
        } else if (code == -2) {
            ToastDialogUtil.showToast("你今天已经完成签到");
        }
    }
}
