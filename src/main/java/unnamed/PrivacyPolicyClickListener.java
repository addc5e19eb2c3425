/*
 * Click handler that opens the privacy-policy address, read from string resources, in
 * WebViewActivity started from the login activity.
 */
package unnamed;

import com.valnetec.coco.R;
import android.view.View;

import com.valnetec.coco.activity.LoginActivity;
import com.valnetec.common.activity.WebViewActivity;

public class PrivacyPolicyClickListener implements View.OnClickListener {
    final LoginActivity activity;

    public PrivacyPolicyClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        WebViewActivity.launch(this.activity, this.activity.getResources().getString(R.string.privacy_policy_url));
    }
}
