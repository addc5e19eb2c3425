/*
 * Builds the pages of the global rank pager from an ordered list of icon pairs. The list's order
 * decides the tabs: rich, charm and wishing are always present, and bull fight is added unless
 * ChannelGate.isHiddenFightBull2 returns true. getItem, tabName and the page listener's icon
 * lookup all rely on the same static array objects, so a tab is identified by reference rather
 * than by content.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.valnetec.common.R;
import com.valnetec.common.game.wolf.WolfRankListFragment;
import com.valnetec.common.me.medal.MedalScoreRankFragment;
import com.valnetec.common.rank.BullFightRankFragment;
import com.valnetec.common.rank.CharmRankFragment;
import com.valnetec.common.rank.IntimacyRankFragment;
import com.valnetec.common.rank.RichRankFragment;
import com.valnetec.common.rank.VowPoolRankFragment;

import java.util.ArrayList;
import java.util.List;

public class RankPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Each pair holds the unselected drawable then the selected one. These static arrays also
     * serve as tab identities and are compared with ==.
     */
    public static final int[] richTabIcons = new int[]{R.drawable.icon_rank_rich_unselected, R.drawable.icon_rank_rich_selected};
    public static final int[] charmTabIcons = new int[]{R.drawable.icon_rank_charm_unselected, R.drawable.icon_rank_charm_selected};
    public static final int[] wishingTabIcons = new int[]{R.drawable.icon_rank_wishing_unselected, R.drawable.icon_rank_wishing_selected};
    public static final int[] wolfTabIcons = new int[]{R.drawable.icon_rank_wolf_unselected, R.drawable.icon_rank_wolf_selected};
    public static final int[] bullFightTabIcons = new int[]{R.drawable.icon_rank_bullfight_unselected, R.drawable.icon_rank_bullfight_selected};
    public static final int[] intimacyTabIcons = new int[]{R.drawable.icon_rank_intimate_unselected, R.drawable.icon_rank_intimate_selected};
    public static final int[] medalTabIcons = new int[]{R.drawable.icon_rank_medal_unselected, R.drawable.icon_rank_medal_selected};

    /**
     * Sets the pager's tab order; getCount is its size, so valid positions run from 0 to size-1.
     */
    private final ArrayList<int[]> tabIconSets = new ArrayList();
    /**
     * Each fragment is created once, and getItem hands back the same instance every time for its
     * tab.
     */
    private RichRankFragment richRankFragment = new RichRankFragment();
    private IntimacyRankFragment intimacyRankFragment = new IntimacyRankFragment();
    private WolfRankListFragment wolfRankFragment = new WolfRankListFragment();
    private BullFightRankFragment bullFightRankFragment;
    private VowPoolRankFragment vowPoolRankFragment;
    private CharmRankFragment charmRankFragment;
    private MedalScoreRankFragment medalScoreRankFragment;

    public RankPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            // The wolf fragment's arguments are set here while that fragment is still new and not
            // yet attached.
            this.wolfRankFragment.setArguments(WolfRankListFragment.newArguments(true));
            this.bullFightRankFragment = new BullFightRankFragment();
            this.vowPoolRankFragment = new VowPoolRankFragment();
            this.charmRankFragment = new CharmRankFragment();
            this.medalScoreRankFragment = new MedalScoreRankFragment();
            this.tabIconSets.add(richTabIcons);
            this.tabIconSets.add(charmTabIcons);
            this.tabIconSets.add(wishingTabIcons);

            // With bull fight shown there are 4 tabs; when it is hidden there are 3, and position
            // 3 does not exist.
            if (!ChannelGate.isHiddenFightBull2()) {
                this.tabIconSets.add(bullFightTabIcons);
            }
        }

    public Fragment getItem(int position) {
        // A position outside 0 to getCount()-1 makes ArrayList.get throw.
        int[] tabIcons = this.tabIconSets.get(position);
        Object fragment;
        // Matching is by identity, so an equal-valued copy of a pair would fall through to null.
        if (tabIcons == richTabIcons) {
            fragment = this.richRankFragment;
        } else if (tabIcons == charmTabIcons) {
            fragment = this.charmRankFragment;
        } else if (tabIcons == wishingTabIcons) {
            fragment = this.vowPoolRankFragment;
        } else if (tabIcons == wolfTabIcons) {
            fragment = this.wolfRankFragment;
        } else if (tabIcons == bullFightTabIcons) {
            fragment = this.bullFightRankFragment;
        } else if (tabIcons == intimacyTabIcons) {
            fragment = this.intimacyRankFragment;
        } else if (tabIcons == medalTabIcons) {
            fragment = this.medalScoreRankFragment;
        } else {
            fragment = null;
        }

        return (Fragment) fragment;
    }

    public int getCount() {
        return this.tabIconSets.size();
    }

    /**
     * Returns a new list so callers can reorder it without changing the tabs; the arrays inside
     * are the same instances.
     */
    public List<int[]> copyTabIcons() {
        return new ArrayList(this.tabIconSets);
    }

    /**
     * Returns the stored instance itself, so the caller can compare the result with the static
     * fields using ==.
     */
    public int[] getTabIcon(int position) {
        return this.tabIconSets.get(position);
    }

    /** The word of a tab, shown under its icon; matched by array identity as getItem does. */
    public static String tabName(int[] tabIcons) {
        if (tabIcons == richTabIcons) {
            return "财富榜";
        } else if (tabIcons == charmTabIcons) {
            return "魅力榜";
        } else if (tabIcons == wishingTabIcons) {
            return "许愿池";
        } else if (tabIcons == wolfTabIcons) {
            return "狼人杀";
        } else if (tabIcons == bullFightTabIcons) {
            return "牛牛";
        } else if (tabIcons == intimacyTabIcons) {
            return "亲密榜";
        } else if (tabIcons == medalTabIcons) {
            return "勋章榜";
        }
        // Reached for any array that is not one of the seven static fields.
        return null;
    }
}
