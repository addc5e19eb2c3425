/*
 * Jumps the gift pager to the gold tab and highlights only that tab. The highlight is set here as
 * well because ViewPager skips the page-selected callback when it is already on that page, which
 * would otherwise leave the highlight wrong.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.gift.BuyGiftDialogFragment;

public class GiftTabClickListener2 implements View.OnClickListener {
    final BuyGiftDialogFragment fragment;

    public GiftTabClickListener2(BuyGiftDialogFragment buyGiftDialogFragment) {
        this.fragment = buyGiftDialogFragment;
    }

    @Override
    public void onClick(View v) {
        BuyGiftDialogFragment.getGiftViewPager(this.fragment).setCurrentItem(BuyGiftDialogFragment.TAB_GOLD);
        BuyGiftDialogFragment.getDiamondTab(this.fragment).setSelected(false);
        BuyGiftDialogFragment.getGoldTab(this.fragment).setSelected(true);
        BuyGiftDialogFragment.getExistTab(this.fragment).setSelected(false);
    }
}
