/*
 * Handles the result of the bull-group load. A non-empty list is stored under "bull" in the
 * activity's shared group map, the adapter is rebuilt from that map and every group is expanded.
 */
package unnamed;

import com.valnetec.coco.rank.activity.RankAchievementActivity;

import java.util.List;

/**
 * 斗牛的回调接口
 */
public class BullCallback extends ResultCallback3 {
    final RankAchievementActivity activity;

    public BullCallback(RankAchievementActivity activity, Object who) {
        super(who);
        this.activity = activity;
    }

    @Override
    public void onResult(int errorCode, String message, Object result) {
        // Unchecked cast: the result must be a List, or this throws ClassCastException.
        onBullLoaded(errorCode, message, (List<Object>)result);
    }

    public void onBullLoaded(final int errorCode, final String errorMessage, List<Object> data) {
        if (errorCode == 0) {
            // Here a null or empty list counts as failure and shows the same toast as a non-zero
            // error code.
            if (null != data && data.size() > 0) {
                RankAchievementActivity.getChildrenByGroup(activity).put("bull", data);
                activity.adapter.setData(RankAchievementActivity.getChildrenByGroup(activity));// 设置数据
                RankAchievementActivity.expandAllGroups(activity);// 展开所有的组
            }else {
                ToastDialogUtil.showToast("加载数据失败");
            }
        }else {
            ToastDialogUtil.showToast("加载数据失败");
        }
    }
}
