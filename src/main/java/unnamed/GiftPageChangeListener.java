/*
 * Keeps the buy dialog's tab highlights and balance area in step with the gift pager. Selecting
 * the diamond or gold page shows the matching balance and rewires the charge button to recharge or
 * exchange. The third page hides the balance area. Scroll callbacks are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.valnetec.common.gift.BuyGiftDialogFragment;

public class GiftPageChangeListener implements ViewPager.OnPageChangeListener {
    final BuyGiftDialogFragment fragment;

    public GiftPageChangeListener(BuyGiftDialogFragment buyGiftDialogFragment) {
        this.fragment = buyGiftDialogFragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int index) {
        // Each branch sets all three tab states, so exactly one tab ends up highlighted whatever
        // was highlighted before. Index values other than the three constants change nothing.
        if (index == BuyGiftDialogFragment.TAB_DIAMOND) {
            BuyGiftDialogFragment.getDiamondTab(this.fragment).setSelected(true);
            BuyGiftDialogFragment.getGoldTab(this.fragment).setSelected(false);
            BuyGiftDialogFragment.getExistTab(this.fragment).setSelected(false);
            // The balance is read fresh from AccountApi on every page change.
            int stars = ServiceLocator2.get(AccountApi.class).getAccountCount();
            BuyGiftDialogFragment.getLeftMoney(this.fragment)
                    .setText(String.format("钻石 : %d", new Object[]{Integer.valueOf(stars)}));
            BuyGiftDialogFragment.getBalanceLayout(this.fragment).setVisibility(View.VISIBLE);
            BuyGiftDialogFragment.getChargeText(this.fragment).setText("充值");
            // A new listener replaces the previous one each time, so the charge button's action
            // always matches the current tab.
            BuyGiftDialogFragment.getChargeLayout(this.fragment).setOnClickListener(new RechargeClickListener(this));
        } else if (index == BuyGiftDialogFragment.TAB_GOLD) {
            BuyGiftDialogFragment.getDiamondTab(this.fragment).setSelected(false);
            BuyGiftDialogFragment.getGoldTab(this.fragment).setSelected(true);
            BuyGiftDialogFragment.getExistTab(this.fragment).setSelected(false);
            int money = ServiceLocator2.get(AccountApi.class).getAccountGold();
            BuyGiftDialogFragment.getLeftMoney(this.fragment)
                    .setText(String.format("金币 : %d", new Object[]{Integer.valueOf(money)}));
            BuyGiftDialogFragment.getBalanceLayout(this.fragment).setVisibility(View.VISIBLE);
            BuyGiftDialogFragment.getChargeText(this.fragment).setText("兑换");
            BuyGiftDialogFragment.getChargeLayout(this.fragment).setOnClickListener(new DiamondExchangeClickListener(this));
        } else if (index == BuyGiftDialogFragment.TAB_EXIST) {
            BuyGiftDialogFragment.getDiamondTab(this.fragment).setSelected(false);
            BuyGiftDialogFragment.getGoldTab(this.fragment).setSelected(false);
            BuyGiftDialogFragment.getExistTab(this.fragment).setSelected(true);
            // The charge listener from the last diamond or gold visit stays set, but a GONE layout
            // receives no clicks.
            BuyGiftDialogFragment.getBalanceLayout(this.fragment).setVisibility(View.GONE);
        }
    }
}
