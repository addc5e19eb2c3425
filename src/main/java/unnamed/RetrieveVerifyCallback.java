/*
 * Handles the reply to verifying the retrieve-password code. On success it copies the "uid" and
 * "token" values from the result map into the fragment and at once calls resetPassword; failure
 * codes map to toasts. This step sits between the code request and the reset reply handled
 * elsewhere.
 */
package unnamed;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.RetrievePwdFragment;

import java.util.Map;

public class RetrieveVerifyCallback extends ResultCallback3 {
    private static final String TAG = "RetrievePwdFragment";

    final RetrievePwdFragment fragment;

    public RetrieveVerifyCallback(RetrievePwdFragment fragment, Object context) {
        super(context);
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(int resultCode, String msg, Object data) {
        // The unchecked cast relies on this request delivering a map; handleVerifyResult reads it
        // only in the success branch.
        Map<String, Object> map = (Map<String, Object>) data;
        handleVerifyResult(resultCode, msg, map);
    }

    public void handleVerifyResult(int resultCode, String msg, Map<String, Object> resultMap) {
        // Dismissed before branching, so the indicator is gone even when case 0 goes on to start
        // the reset call.
        ToastDialogUtil.dismissLoading();
        switch (resultCode) {
            case -1:
                ToastDialogUtil.showToast(fragment.getString(R.string.register_net_error));
                break;

            case -2:
                ToastDialogUtil.showToast(fragment.getString(R.string.register_code_error));
                break;

            case -3:
                ToastDialogUtil.showToast(fragment.getString(R.string.retrieve_pwd_number_error));
                break;

            case -4:
                ToastDialogUtil.showToast(fragment.getString(R.string.register_number_error));
                break;

            case 0:
                // 检查验证码正确，跳转到重置密码页
                Logger2.info(TAG, "校验验证码正确!");
                // Both values are stored before resetPassword is called, so that call runs with
                // them already in place on the fragment.
                RetrievePwdFragment.accessSetRegionCode(fragment, (Integer) resultMap.get("uid"));
                RetrievePwdFragment.accessSetToken(fragment, (String) resultMap.get("token"));
                fragment.resetPassword();
                break;

            default:
                // Codes other than 0 and -1 to -4 show the server msg inside the generic error
                // text.
                ToastDialogUtil.showToast(fragment.getString(R.string.register_send_code_error, msg));
                break;
        }
    }
}
