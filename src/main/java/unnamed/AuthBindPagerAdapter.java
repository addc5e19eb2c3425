package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.me.AuthBindPhoneActivity;

/**
 * Pager for the three bind-phone steps; positions 0, 1 and 2 map to step 1, 2 and 3.
 */
public class AuthBindPagerAdapter extends FragmentPagerAdapter {
    final AuthBindPhoneActivity activity;

    public AuthBindPagerAdapter(AuthBindPhoneActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        // Any position outside 0 to 2 returns null, so getCount must stay at 3 to match the cases.
        switch (position) {
            case 0:
                fragment = AuthBindPhoneActivity.getStep1(this.activity);
                break;
            case 1:
                fragment = AuthBindPhoneActivity.getStep2(this.activity);
                break;
            case 2:
                fragment = AuthBindPhoneActivity.getStep3(this.activity);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
