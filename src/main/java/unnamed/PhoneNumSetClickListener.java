package unnamed;

import android.view.View;

import com.valnetec.coco.activity.meset.PhoneNumSetActivity;
import com.valnetec.coco.fragment.meset.AccountSecurityFragment;

/**
 * Opens the phone number page (bind or change the account's phone).
 */
public class PhoneNumSetClickListener implements View.OnClickListener {
    final AccountSecurityFragment fragment;

    public PhoneNumSetClickListener(AccountSecurityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PhoneNumSetActivity.start(fragment.getActivity());
    }
}
