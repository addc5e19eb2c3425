/*
 * Handles the server's answer to the bind request, reading the phone number back from the activity
 * for both the success toast and the event.
 */
package unnamed;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.AuthBindPhoneActivity;

/**
 * First-generation phone binding: the number is bound (the screen closes and tells the others)
 * or not (a new submit is allowed).
 */
public class AuthBindResultCallback extends ResultCallback3<Long> {
    final AuthBindPhoneActivity activity;

    public AuthBindResultCallback(AuthBindPhoneActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Long data) {
        // The loading dialog is dismissed first on both outcomes.
        LoadingDialogHelper.dismissLoading();
        if (code == 0) {
            LoadingDialogHelper.showToast(activity.getString(R.string.me_auth_bind_relogin_hint, AuthBindPhoneActivity.getPhoneNumber(activity)));
            // The event carries code 0 and the bound number under the account event type string,
            // and is posted before the activity is finished.
            EventManager.getInstance().post("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_AUTH_BIND_PHONE_NUM",
                    new BindPhoneEvent(0, AuthBindPhoneActivity.getPhoneNumber(activity)));
            activity.finish();
        } else {
            // Resetting the count to 0 is what allows another submit; the server's msg follows the
            // generic error text.
            AuthBindPhoneActivity.setSubmitCount(activity, 0);
            LoadingDialogHelper.showToast(activity.getString(R.string.me_update_error_hint) + ": " + msg);
        }
    }
}
