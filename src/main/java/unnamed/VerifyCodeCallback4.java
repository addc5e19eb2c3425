/*
 * Handles the check of the entered verification code during password retrieval.
 */
package unnamed;

import com.valnetec.coco.activity.RetrievePasswordActivity;

import java.util.Map;

public class VerifyCodeCallback4 extends ResultCallback3 {
    final RetrievePasswordActivity activity;

    public VerifyCodeCallback4(RetrievePasswordActivity activity, Object tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        Map<String, Object> result = (Map<String, Object>)data;
        handleVerifyResult(code, msg, result);
    }

    public void handleVerifyResult(int code, String msg, Map<String, Object> result) {
        ToastDialogUtil.dismissLoading();
        switch (code) {
            // On success the data must be a map holding an Integer under "uid" and a String under
            // "token"; a missing uid throws when unboxed. Both values are stored along with the
            // code just accepted, and the pager moves to step three.
            case 0://成功
                Logger2.info("RetrievePasswordActivity", "校验验证码正确!");
                activity.setUserId((int)result.get("uid"));//设置userId和token
                activity.setToken((String)result.get("token"));
                activity.setSentCode(activity.getVerifyCode());
                activity.getViewPager().setCurrentItem(2, true);//开始第三步
                break;
            // Codes -4 to -1 each show a toast with their own string resource. Any other code has
            // msg formatted into the same generic error string that SendVerifyCodeCallback uses.
            case -4:
                ToastDialogUtil.showToast(activity.getString(2131034976));
                break;
            case -3:
                ToastDialogUtil.showToast(activity.getString(2131034977));
                break;
            case -2:
                ToastDialogUtil.showToast(activity.getString(2131034489));
                break;
            case -1:
                ToastDialogUtil.showToast(activity.getString(2131034720));
                break;
            default://其他错误
                ToastDialogUtil.showToast(activity.getString(2131034490, msg));
                break;
        }
    }
}
