package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.welfare.LevelRewardActivity;

import java.util.ArrayList;

/**
 * A level tapped in the coco level reward grid: its rewards are asked for
 * (level.user_reward_content) and shown in the detail panel, as claimed (1), claimable (2) or not
 * reached yet (3).
 */
public class RewardItemClickListener implements AdapterView.OnItemClickListener {
    final LevelRewardActivity activity;

    public RewardItemClickListener(LevelRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final Integer level = LevelRewardActivity.getRewardAdapter(activity).getLevelAt(position);
        ToastDialogUtil.showLoading(activity);
        ServiceLocator2.get(CounterApi.class).fetchCounterRange(LevelRewardActivity.getUserLevel(activity),
                level.intValue(), new ContentCallback(activity, level));
    }

    /**
     * The state the detail panel shows for a level. The adapter's list holds the levels whose
     * reward still waits (level.user_reward_stat), so a level not in it was claimed.
     */
    public static int stateOf(LevelRewardGridAdapter adapter, Integer level) {
        Integer max = adapter.getMaxLevel();
        if (max != null && level.intValue() > max.intValue()) return 3;
        return adapter.isUnclaimed(level) ? 1 : 2;
    }

    /** A level's rewards for the detail panel. */
    public static class ContentCallback extends ResultCallback3<ArrayList<CurrencyAmount>> {
        final LevelRewardActivity activity;
        final Integer level;

        public ContentCallback(LevelRewardActivity activity, Integer level) {
            super(activity);
            this.activity = activity;
            this.level = level;
        }

        @Override
        public void onResult(int code, String msg, ArrayList<CurrencyAmount> rewards) {
            ToastDialogUtil.dismissLoading();
            if (code != 0) {
                ToastDialogUtil.showToast(msg == null ? "\u52a0\u8f7d\u5931\u8d25" : msg);
                return;
            }
            ArrayList<RewardItem> items = new ArrayList<RewardItem>();
            if (rewards != null) {
                for (CurrencyAmount amount : rewards) {
                    if (amount instanceof RewardItem) {
                        items.add((RewardItem) amount);
                    } else if (amount != null) {
                        RewardItem item = new RewardItem(amount.getName());
                        item.setCount(amount.getCount());
                        item.setExtraInfo(amount.getExtraInfo());
                        items.add(item);
                    }
                }
            }
            LevelRewardActivity.callShowDetail(activity,
                    stateOf(LevelRewardActivity.getRewardAdapter(activity), level), level, items);
        }
    }
}
