/*
 * Runs on every page change of the three-step password-retrieval pager and hides the keyboard of
 * the step fragment now shown.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.valnetec.coco.activity.RetrievePasswordActivity;

public class RetrievePasswordPageChangeListener implements ViewPager.OnPageChangeListener {
    final RetrievePasswordActivity activity;

    public RetrievePasswordPageChangeListener(RetrievePasswordActivity activity) {
        this.activity = activity;
    }

    /**
     * Required by ViewPager.OnPageChangeListener; scrolling itself needs no handling here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int currentPage) {
        // Each page hides its own step's keyboard, but only when the activity returns that
        // fragment. Page 1 also passes the phone number currently held by the activity to the
        // step-two fragment as a hint. Other indices do nothing.
        switch (currentPage) {
            case 0:
                if (activity.getStep1Fragment() != null) {
                    activity.getStep1Fragment().hideKeyboard();
                }
                break;
            case 1:
                if (activity.getStep2Fragment() != null) {
                    activity.getStep2Fragment().hideKeyboard();
                    activity.getStep2Fragment().showPhoneHint(activity.getPhone());
                }
                break;
            case 2:
                if (activity.getStep3Fragment() != null) {
                    activity.getStep3Fragment().hideKeyboard();
                }
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
