/*
 * QQ share callback: cancel and error are only logged. Completion shows the share toast and, if a
 * red packet with a non-zero award id is stored, asks ActivityManager2 to confirm the share for
 * the current user id. The claim reply goes to ClaimRewardQqListener, which receives this listener
 * and the reward.
 */
package unnamed;

import com.valnetec.coco.R;

import com.valnetec.coco.app.CocoApplication;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Internal listener for QQ share callbacks.
 */
final class QqShareListener implements IUiListener {
    @Override
    public void onCancel() {
        Logger2.info("ShareUtil", "qq share onCancel");
    }

    @Override
    public void onError(UiError e) {
        Logger2.info("ShareUtil", "qq share onError");
    }

    @Override
    public void onComplete(Object response) {
        Logger2.info("ShareUtil", "qq share onComplete");
        ToastDialogUtil.showToast(CocoApplication.detectCurrentProcess().getString(R.string.activity_share));
        OnlineAwardInfo reward = ServiceLocator2.getManager(ActivityManager2.class).getRedPacket();
        if (reward != null && reward.getAwardId() != 0) {
            ServiceLocator2.getManager(ActivityManager2.class).requestConfirmShared(
                    ServiceLocator2.getManager(UserManager.class).getUid(),
                    reward.getAwardId(),
                    new ClaimRewardQqListener(this, this, reward));
        }
    }
}
