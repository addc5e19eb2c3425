package unnamed;

import com.valnetec.coco.activity.AuthBindPhoneActivity;

/**
 * First-generation phone binding: leaving a page hides the keyboard it had opened.
 */
public class AuthPageChangeListener extends EmptyPageChangeListener {
    final AuthBindPhoneActivity activity;

    public AuthPageChangeListener(AuthBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (activity.inputMethodManager != null) {
            activity.inputMethodManager.hideSoftInputFromWindow(AuthBindPhoneActivity.getViewPager(activity).getWindowToken(), 0);
        }
    }
}
