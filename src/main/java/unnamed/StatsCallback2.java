/*
 * Fills the main fragment's player stats panel from the integral info reply: win rate, win and
 * total counts, level and a per-role breakdown. Nothing is updated when the reason code is
 * non-zero.
 */
package unnamed;

import com.valnetec.coco.platform.wolf.RadioWolfMainFragment;

import java.util.Arrays;
import java.util.List;

/**
 * 狼人杀个人信息监听器
 */

public class StatsCallback2 extends ResultCallback3 {
    final RadioWolfMainFragment fragment;

    public StatsCallback2(RadioWolfMainFragment fragment, Object tag) {
        super(tag);
        this.fragment = fragment;
    }

    public void onResult(int reason, String message, Object args)  {
        handleStatsResult(reason, message, (IntegralInfo) args);
    }

    public void handleStatsResult(int reason, String message, IntegralInfo data)
    {
        if (reason == 0)
        {
            // The rate stays 0 with no games. For example, 3 wins of 8 gives 0.375, shown as 37%胜率
            // and 3胜局/8总局.
            float rate = 0.0F;
            if (data.getTotalCount() > 0)
            {
                rate = data.getWinCount() * 1.0F / data.getTotalCount();
            }
            RadioWolfMainFragment.getRateView(fragment).setWinRate(rate);
            RadioWolfMainFragment.getScoreView(fragment).setText((int) (rate * 100.0F) + "%胜率");
            RadioWolfMainFragment.getRankView(fragment).setText(String.format("%s胜局/%s总局", new Object[] { Integer.valueOf(data.getWinCount()), Integer.valueOf(data.getTotalCount()) }));
            RadioWolfMainFragment.getLevelView(fragment).setText(String.valueOf(data.getLevel()));
            //设置游戏详情
            List<RoleStat> roleStats = data.getRoleStats();
            // A missing list, or one with fewer than 5 entries, is shown in the order received.
            if ((roleStats == null) || (roleStats.size() < 5))
            {
                RadioWolfMainFragment.getExpandAdapter(fragment).setItems(roleStats);
                RadioWolfMainFragment.getExpandAdapter(fragment).notifyDataSetChanged();
            }
            else
            {

                // Five or more entries are placed in fixed slots: villager, witch, prophet,
                // hunter, wolf. This is the same role order as the color table in
                // RoleStatsAdapter.
                RoleStat[] orderedStats = new RoleStat[5];
                // Entries with other role codes are dropped, a repeated role keeps the last one,
                // and a missing role leaves a null slot in the list.
                for (RoleStat role : roleStats){
                    if (role.getRoleCode() == WolfRole.WOLF.getCode())//判断是否为狼
                    {
                        orderedStats[4] = role;
                    }
                    else if (role.getRoleCode() == WolfRole.VILLAGER.getCode())//判断是否为村民
                    {
                        orderedStats[0] = role;
                    }
                    else if (role.getRoleCode() == WolfRole.PROPHET.getCode())//判断是否为预言家
                    {
                        orderedStats[2] = role;
                    }
                    else if (role.getRoleCode() == WolfRole.WITCH.getCode())//判断是否为女巫
                    {
                        orderedStats[1] = role;
                    }
                    else if (role.getRoleCode() == WolfRole.HUNTER.getCode())//判断是否为猎人
                    {
                        orderedStats[3] = role;
                    }
                }
                RadioWolfMainFragment.getExpandAdapter(fragment).setItems(Arrays.asList(orderedStats));
                RadioWolfMainFragment.getExpandAdapter(fragment).notifyDataSetChanged();
            }
        }
    }
}
