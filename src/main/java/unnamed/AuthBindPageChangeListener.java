/*
 * Prepares the newly selected step fragment of the three-step phone binding pager in
 * AuthBindPhoneActivity by toggling its keyboard. For the second step, it first shows the phone
 * number being bound. Scroll callbacks are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.valnetec.common.me.AuthBindPhoneActivity;

public class AuthBindPageChangeListener implements OnPageChangeListener {
    final AuthBindPhoneActivity activity;

    public AuthBindPageChangeListener(AuthBindPhoneActivity bindPhoneActivity) {
        this.activity = bindPhoneActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            // Each case does nothing while the step fragment for that page is still null.
            case 0:
                if (AuthBindPhoneActivity.getStep1(this.activity) != null) {
                    AuthBindPhoneActivity.getStep1(this.activity).toggleKeyboard();
                    return;
                }
                return;
            case 1:
                if (AuthBindPhoneActivity.getStep2(this.activity) != null) {
                    // The second step shows the new phone number before its keyboard is toggled.
                    AuthBindPhoneActivity.getStep2(this.activity).showPhoneHint(AuthBindPhoneActivity.getNewPhoneNum(this.activity));
                    AuthBindPhoneActivity.getStep2(this.activity).toggleKeyboard();
                    return;
                }
                return;
            case 2:
                if (AuthBindPhoneActivity.getStep3(this.activity) != null) {
                    AuthBindPhoneActivity.getStep3(this.activity).toggleKeyboard();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
