/*
 * Supplies the three group-creation step fragments to a ViewPager, taking each one from the
 * activity instead of creating fragments here.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valnetec.coco.activity.group.CreateGroupActivity;
import com.valnetec.common.base.BaseFragment;

public class CreateGroupPagerAdapter extends FragmentPagerAdapter {
    final CreateGroupActivity activity;

    public CreateGroupPagerAdapter(CreateGroupActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        // Positions 0, 1 and 2 map to steps one to three, and any other position returns null.
        // getCount must stay equal to the number of cases, or the pager asks for a page that has
        // no fragment.
        switch (position) {
            case 0:
                fragment = CreateGroupActivity.getStep1Fragment(activity);
                break;
            case 1:
                fragment = CreateGroupActivity.getStep2Fragment(activity);
                break;
            case 2:
                fragment = CreateGroupActivity.getStep3Fragment(activity);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
