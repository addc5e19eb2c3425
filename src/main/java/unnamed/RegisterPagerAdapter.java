/*
 * Supplies the registration pager with three fixed pages: the activity's step 1, 2 and 3
 * fragments, in that order.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valnetec.coco.activity.RegisterActivity;
import com.valnetec.common.base.BaseFragment;

/**
 * 注册界面适配器
 */
public class RegisterPagerAdapter extends FragmentPagerAdapter {

    final RegisterActivity activity;

    public RegisterPagerAdapter(RegisterActivity activity, FragmentManager manager) {
        super(manager);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int pos) {
        BaseFragment fragment;
        // Returns the instances the activity holds rather than creating new ones. Positions
        // outside 0 to 2 return null, and a getCount of 3 keeps the pager from requesting them.
        switch (pos) {
            case 0:
                fragment = RegisterActivity.getStep1Fragment(activity);
                break;
            case 1:
                fragment = RegisterActivity.getStep2Fragment(activity);
                break;
            case 2:
                fragment = RegisterActivity.getStep3Fragment(activity);
                break;
            default:
                fragment = null;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
