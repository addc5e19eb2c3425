/*
 * Reports only a failed gift-lock config request, as a toast; on code 0 nothing happens and the
 * result object is not read.
 */
package unnamed;

import com.valnetec.common.gift.BuyGiftDialogFragment;

public class GiftLockConfigCallback extends ResultCallback3 {
    final BuyGiftDialogFragment fragment;

    public GiftLockConfigCallback(BuyGiftDialogFragment buyGiftDialogFragment, Object owner) {
        super(owner);
        this.fragment = buyGiftDialogFragment;
    }

    @Override
    public void onResult(int code, String message, Object result) {
        if (code != 0) {
            ToastDialogUtil.showToast("获取礼物锁配置失败");
        }
    }
}
