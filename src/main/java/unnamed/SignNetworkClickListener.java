/*
 * Click handler that checks connectivity first. Without a network it shows a "network unavailable"
 * toast and stops; otherwise it asks the sign-in activity to load its sign-in data.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.me.welfare.SignInActivity;

public class SignNetworkClickListener implements View.OnClickListener {
    final SignInActivity activity;

    public SignNetworkClickListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkConfig.isNetworkAvailable(activity.getActivity())) {
            ToastDialogUtil.showToast("网络不可用");
        } else {
            SignInActivity.callLoadSignInData(activity);
        }
    }
}
