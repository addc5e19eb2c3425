/*
 * Handles the charm-group load. On success a non-empty list is stored under "charm" in the
 * activity's shared group map, the adapter is reset from the whole map and all groups are
 * expanded. A non-zero error code shows a failure toast.
 */
package unnamed;

import com.valnetec.coco.rank.activity.RankAchievementActivity;

import java.util.List;

/**
 * 魅力的回调接口
 */
public class CharmCallback extends ResultCallback3 {
    final RankAchievementActivity activity;

    public CharmCallback(RankAchievementActivity activity, Object who) {
        super(who);
        this.activity = activity;
    }

    @Override
    public void onResult(int errorCode, String message, Object result) {
        onCharmLoaded(errorCode, message, (List<Object>)result);
    }

    public void onCharmLoaded(final int errorCode, final String errorMessage, List<Object> data) {
        if (errorCode == 0) {
            // A null or empty list is ignored silently, so any earlier charm data stays in place.
            if (null != data && data.size() > 0) {
                RankAchievementActivity.getChildrenByGroup(activity).put("charm", data);
                activity.adapter.setData(RankAchievementActivity.getChildrenByGroup(activity));// 设置数据
                RankAchievementActivity.expandAllGroups(activity);// 展开所有的组
            }
        }else {
            ToastDialogUtil.showToast("加载数据失败");
        }
    }
}
