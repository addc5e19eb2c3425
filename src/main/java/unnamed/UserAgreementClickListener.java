/*
 * Click handler that opens the user-agreement address, read from string resources, in
 * WebViewActivity started from the login activity, the same way the privacy-policy link works.
 */
package unnamed;

import com.valnetec.coco.R;
import android.view.View;

import com.valnetec.coco.activity.LoginActivity;
import com.valnetec.common.activity.WebViewActivity;

public class UserAgreementClickListener implements View.OnClickListener {
    final LoginActivity activity;

    public UserAgreementClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        WebViewActivity.launch(this.activity, this.activity.getResources().getString(R.string.user_agreement_url));
    }
}
