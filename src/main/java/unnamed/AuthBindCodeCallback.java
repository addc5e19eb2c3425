package unnamed;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.AuthBindPhoneActivity;

/**
 * First-generation phone binding: the server checked the code; an accepted one is remembered and
 * the password page opens.
 */
public class AuthBindCodeCallback extends ResultCallback3<Integer> {
    final AuthBindPhoneActivity activity;

    public AuthBindCodeCallback(AuthBindPhoneActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Integer data) {
        LoadingDialogHelper.dismissLoading();
        if (code == 0) {
            AuthBindPhoneActivity.setConfirmCode(activity, AuthBindPhoneActivity.getVerifyCode(activity));
            AuthBindPhoneActivity.getViewPager(activity).setCurrentItem(2, true);
        } else {
            LoadingDialogHelper.showToast(activity.getString(R.string.valid_code_error));
        }
    }
}
