/*
 * Click handler whose only action is calling PhoneVerifyFragment.submitVerifyCode for the fragment
 * passed to its constructor.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.cash.PhoneVerifyFragment;

public class PhoneVerifyResendClick implements View.OnClickListener {
    final PhoneVerifyFragment fragment;

    public PhoneVerifyResendClick(PhoneVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        PhoneVerifyFragment.submitVerifyCode(this.fragment);
    }
}
