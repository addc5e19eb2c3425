/*
 * ViewPager adapter for password retrieval that hands out the activity's three step fragments
 * rather than building its own.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valnetec.coco.activity.RetrievePasswordActivity;
import com.valnetec.common.base.BaseFragment;

public class RetrievePasswordPagerAdapter extends FragmentPagerAdapter {
    final RetrievePasswordActivity activity;

    public RetrievePasswordPagerAdapter(RetrievePasswordActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        // Positions 0 to 2 map to steps one to three, and any other position returns null.
        // getCount returns 3 to match, so both must change together if a step is added.
        switch (position) {
            case 0:
                fragment = activity.getStep1Fragment();
                break;
            case 1:
                fragment = activity.getStep2Fragment();
                break;
            case 2:
                fragment = activity.getStep3Fragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
