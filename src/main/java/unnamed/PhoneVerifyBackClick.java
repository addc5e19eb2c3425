/*
 * Click handler that triggers the host activity's back action. getActivity must be non-null, so it
 * works only while the fragment is attached.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.cash.PhoneVerifyFragment;

public class PhoneVerifyBackClick implements View.OnClickListener {
    final PhoneVerifyFragment fragment;

    public PhoneVerifyBackClick(PhoneVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.getActivity().onBackPressed();
    }
}
