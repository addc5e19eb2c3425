/*
 * Handles the result of the verification-code check. On code 0 it confirms and goes back from the
 * verify screen; otherwise it shows the server message and code in a failure toast.
 */
package unnamed;

import com.valnetec.common.cash.CashExchangeActivity;
import com.valnetec.common.cash.ExchangeAccountActivity;
import com.valnetec.common.cash.PhoneVerifyFragment;

public class VerifyCodeCallback extends ResultCallback3 {
    final PhoneVerifyFragment fragment;

    public VerifyCodeCallback(PhoneVerifyFragment fragment, Object tag) {
        super(tag);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String message, Object data) {
        if (code == 0) {
            ToastDialogUtil.showToast("验证成功");
            this.fragment.getActivity().onBackPressed();
            // ExchangeAccountActivity opens only when the fragment's getPhone value equals
            // CashExchangeActivity's simple class name. onBackPressed has already run by then, and
            // the same getActivity result is used as the launch context.
            if (CashExchangeActivity.class.getSimpleName().equals(PhoneVerifyFragment.getPhone(this.fragment))) {
                ExchangeAccountActivity.start(this.fragment.getActivity());
            }
        } else {
            ToastDialogUtil.showToast(String.format("验证失败，原因：%s，code ：%d", new Object[]{message, Integer.valueOf(code)}));
        }

    }
}
