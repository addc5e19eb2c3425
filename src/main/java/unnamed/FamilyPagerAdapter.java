/*
 * Supplies the two pages of a fragment pager: the shop fragment at position 0 and the skill
 * fragment at position 1. Both are created once in the constructor.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.valnetec.coco.family.fragment.FamilyShopFragment;
import com.valnetec.coco.family.fragment.FamilySkillFragment;
import com.valnetec.common.base.BaseFragment;

public class FamilyPagerAdapter extends FragmentStatePagerAdapter {

	private FamilyShopFragment shopFragment;
	private FamilySkillFragment skillFragment;

	public FamilyPagerAdapter(FragmentManager fm) {
		super(fm);
		shopFragment = new FamilyShopFragment();
		skillFragment = new FamilySkillFragment();
	}

	@Override
	public Fragment getItem(int position) {
		// getCount is fixed at 2, so only positions 0 and 1 are requested. Any other position
		// would get null.
		BaseFragment fragment = null;
		if (position == 0) {
			fragment = shopFragment;
		} else if (position == 1) {
			fragment = skillFragment;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return 2;
	}

}
