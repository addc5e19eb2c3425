/*
 * Refreshes the profile screen after an editor finishes. It reloads account info from the profile
 * service into the fragment, then shows the nickname, sign and city from that copy.
 */
package unnamed;

import com.valnetec.coco.R;

import android.text.TextUtils;
import android.view.Gravity;

import com.valnetec.coco.fragment.meset.SelfProfileUpdateFragment;

public class ProfileRefreshCallback implements ContactChangeListener {

    final SelfProfileUpdateFragment owner;

    public ProfileRefreshCallback(SelfProfileUpdateFragment that) {
        this.owner = that;
    }

    @Override
    public void onFinished(final int errorCode, final String description) {
        // The fragment's copy is replaced first so the reads below see the saved values. errorCode
        // and description are not checked, so this refresh also runs after a failure.
        SelfProfileUpdateFragment.setAccountInfo(owner, SelfProfileUpdateFragment.getProfileService(owner).getAccountInfo());
        SelfProfileUpdateFragment.getNickNameText(owner).setText(SelfProfileUpdateFragment.getAccountInfo(owner).getNickname());
        // An empty or null sign shows the default hint right-aligned, while a real sign is
        // left-aligned. Gravity is set in both branches because the same view switches between the
        // two states.
        if (TextUtils.isEmpty(SelfProfileUpdateFragment.getAccountInfo(owner).getSign())) {
            SelfProfileUpdateFragment.getSignText(owner).setText(R.string.my_profile_sign_default);
            SelfProfileUpdateFragment.getSignText(owner).setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            SelfProfileUpdateFragment.getSignText(owner).setText(SelfProfileUpdateFragment.getAccountInfo(owner).getSign());
            SelfProfileUpdateFragment.getSignText(owner).setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
        SelfProfileUpdateFragment.getCityText(owner).setText(SelfProfileUpdateFragment.getAccountInfo(owner).getCity());
    }
}
