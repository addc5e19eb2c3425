/*
 * Serves the buy dialog's shelf fragment list to the gift pager: the count is the list size, and
 * each position returns that list entry cast to Fragment.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valnetec.common.gift.BuyGiftDialogFragment;

public class GiftPagerAdapter extends FragmentPagerAdapter {
    final BuyGiftDialogFragment fragment;

    public GiftPagerAdapter(BuyGiftDialogFragment buyGiftDialogFragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragment = buyGiftDialogFragment;
    }

    @Override
    public int getCount() {
        return BuyGiftDialogFragment.getFragments(this.fragment).size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when no fragment exists yet for that position,
        // so replacing an entry later does not replace a page already created.
        return (Fragment) BuyGiftDialogFragment.getFragments(this.fragment).get(position);
    }
}
