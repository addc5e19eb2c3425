/*
 * Reply handler for opening a reward box from the sign-and-dial award fragment. It matches the
 * sign-in activity's box handling but updates the fragment instead, and it logs the reply before
 * dismissing the loading indicator.
 */
package unnamed;

import com.valnetec.common.me.welfare.SignAndDialAwardFragment;

class SignAwardBoxCallback extends ResultCallback3 {
    final SignAwardBoxRunnable task;

    SignAwardBoxCallback(SignAwardBoxRunnable t,
            Object context) {
        super(context);
        this.task = t;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        handleAwardResult(code, msg, (Integer) data);
    }

    public void handleAwardResult(int code, String msg, Integer boxId) {
        Logger2.debug(SignAndDialAwardFragment.TAG,"getSignReward(),code " + code + ",msg = " + msg + ",boxId = " + boxId);
        ToastDialogUtil.dismissLoading();
        if (code == 0) {
            // A positive returned id is required; that id is marked opened and the pending sign
            // reward count is decremented.
            if (boxId != null && boxId > 0) {
                SignAndDialAwardFragment.triggerUpdateBoxState(task.host.fragment, boxId);
                ServiceLocator2.get(CounterApi.class).decrementSignRewardCount();
            }
        } else if (code == -2) {
            // 不做处理
        } else if (code == -3) {
            // 条件不满足
            ToastDialogUtil.showToast("你还没有达到领取条件");
        } else if (code == -4) {
            // 已领取
            ToastDialogUtil.showToast("你已经打开过这个宝箱了哦");
        }
    }
}
