/*
 * Click handler on the phone-number settings screen that picks where to go next by whether the
 * fragment already holds a phone number.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.coco.activity.meset.BindingPhoneNumStep1Activity;
import com.valnetec.coco.fragment.meset.PhoneNumSetFragment;
import com.valnetec.common.me.AuthBindPhoneActivity;

public class BindPhoneClickListener implements View.OnClickListener {
    final PhoneNumSetFragment phoneFragment;

    public BindPhoneClickListener(PhoneNumSetFragment phoneFragment) {
        this.phoneFragment = phoneFragment;
    }

    @Override
    public void onClick(View view) {
        // TextUtils.isEmpty treats null and "" alike, so both lead to AuthBindPhoneActivity,
        // tagged with this fragment's simple class name as the caller; any other number opens
        // BindingPhoneNumStep1Activity.
        if (!TextUtils.isEmpty(this.phoneFragment.getPhoneNumber())) {
            BindingPhoneNumStep1Activity.launch(this.phoneFragment.getActivity());
        } else {
            AuthBindPhoneActivity.start(this.phoneFragment.getActivity(), PhoneNumSetFragment.class.getSimpleName());
        }
    }
}
