/*
 * Supplies the three step fragments of the phone binding flow to a ViewPager, taking them from
 * whichever of the two AuthBindPhoneActivity types created it. Each constructor sets exactly one
 * host field, and getItem branches on whether activity is null.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.me.AuthBindPhoneActivity;

public class AuthBindPagerAdapter extends FragmentPagerAdapter {
    final AuthBindPhoneActivity activity;
    /** The first-generation binding screen, when it is the host (activity is then null). */
    final com.valnetec.coco.activity.AuthBindPhoneActivity cocoActivity;

    public AuthBindPagerAdapter(AuthBindPhoneActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
        this.cocoActivity = null;
    }

    public AuthBindPagerAdapter(com.valnetec.coco.activity.AuthBindPhoneActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = null;
        this.cocoActivity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        // Positions 0, 1 and 2 map to steps 1, 2 and 3 of the host. Any other position leaves
        // fragment null, but getCount keeps the pager within 0 to 2.
        switch (position) {
            case 0:
                fragment = activity != null ? AuthBindPhoneActivity.getStep1(this.activity)
                        : com.valnetec.coco.activity.AuthBindPhoneActivity.getStep1(cocoActivity);
                break;
            case 1:
                fragment = activity != null ? AuthBindPhoneActivity.getStep2(this.activity)
                        : com.valnetec.coco.activity.AuthBindPhoneActivity.getStep2(cocoActivity);
                break;
            case 2:
                fragment = activity != null ? AuthBindPhoneActivity.getStep3(this.activity)
                        : com.valnetec.coco.activity.AuthBindPhoneActivity.getStep3(cocoActivity);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Fixed at three pages, matching the three cases of getItem.
        return 3;
    }
}
