package unnamed;

import android.support.v4.view.ViewPager;

import com.valnetec.coco.activity.RetrievePasswordActivity;

/**
 * Refreshes or resets a step fragment each time its page becomes the current one.
 */
public class RetrievePasswordPageChangeListener implements ViewPager.OnPageChangeListener {
    final RetrievePasswordActivity activity;

    public RetrievePasswordPageChangeListener(RetrievePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int currentPage) {
        switch (currentPage) {
            case 0:
                if (RetrievePasswordActivity.getStep1Fragment(activity) != null) {
                    RetrievePasswordActivity.getStep1Fragment(activity).refresh();
                }
                break;
            case 1:
                if (RetrievePasswordActivity.getStep2Fragment(activity) != null) {
                    // Step 2 is reset and then given the current phone number, so codes typed for
                    // an earlier number are discarded.
                    RetrievePasswordActivity.getStep2Fragment(activity).reset();
                    RetrievePasswordActivity.getStep2Fragment(activity).setPhoneNumber(RetrievePasswordActivity.getPhone(activity));
                }
                break;
            case 2:
                if (RetrievePasswordActivity.getStep3Fragment(activity) != null) {
                    RetrievePasswordActivity.getStep3Fragment(activity).refresh();
                }
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
