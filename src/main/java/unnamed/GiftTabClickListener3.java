/*
 * Jumps the gift pager to the TAB_EXIST page and highlights only that tab. The highlight is set
 * here as well because ViewPager skips the page-selected callback when it is already on that page.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.gift.BuyGiftDialogFragment;

public class GiftTabClickListener3 implements View.OnClickListener {
    final BuyGiftDialogFragment fragment;

    public GiftTabClickListener3(BuyGiftDialogFragment buyGiftDialogFragment) {
        this.fragment = buyGiftDialogFragment;
    }

    @Override
    public void onClick(View v) {
        BuyGiftDialogFragment.getGiftViewPager(this.fragment).setCurrentItem(BuyGiftDialogFragment.TAB_EXIST);
        BuyGiftDialogFragment.getDiamondTab(this.fragment).setSelected(false);
        BuyGiftDialogFragment.getGoldTab(this.fragment).setSelected(false);
        BuyGiftDialogFragment.getExistTab(this.fragment).setSelected(true);
    }
}
