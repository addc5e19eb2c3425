/*
 * Click handler whose only action is calling PhoneVerifyFragment.registerVerifyCallback for the
 * fragment passed to its constructor.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.cash.PhoneVerifyFragment;

public class PhoneVerifySendCodeClick implements View.OnClickListener {
    final PhoneVerifyFragment fragment;

    public PhoneVerifySendCodeClick(PhoneVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        PhoneVerifyFragment.registerVerifyCallback(this.fragment);
    }
}
