package unnamed;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.AuthBindPhoneActivity;

/**
 * First-generation phone binding: a code went to the number (or not); on success the number is
 * remembered and the code page opens.
 */
public class BindCallback extends ResultCallback3<Long> {
    final AuthBindPhoneActivity activity;

    public BindCallback(AuthBindPhoneActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Long data) {
        LoadingDialogHelper.dismissLoading();
        if (code == 0) {
            AuthBindPhoneActivity.setConfirmPhone(activity, AuthBindPhoneActivity.getPhoneNumber(activity));
            AuthBindPhoneActivity.getViewPager(activity).setCurrentItem(1, true);
        } else if (data != null && data.intValue() == -3) {
            LoadingDialogHelper.showToast(activity.getString(R.string.me_bind_phone_rebind_phone));
        } else {
            LoadingDialogHelper.showToast(activity.getString(R.string.server_send_sms_failure));
        }
    }
}
