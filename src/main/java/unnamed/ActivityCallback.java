/*
 * Handles the result of the activity-achievement load. On success it reads the "all_keys" string
 * list from the result map and, if it is non-empty, stores it under "activity" in the activity's
 * shared group map, pushes that whole map into the adapter and expands every group. A non-zero
 * error code shows a toast with the error message.
 */
package unnamed;

import com.valnetec.coco.rank.activity.RankAchievementActivity;

import java.util.List;
import java.util.Map;

/**
 * 活动成就的回调接口
 */
public class ActivityCallback extends ResultCallback3 {
    final RankAchievementActivity activity;

    public ActivityCallback(RankAchievementActivity activity, Object who) {
        super(who);
        this.activity = activity;
    }

    @Override
    public void onResult(int errorCode, String message, Object result) {
        // The result is cast unchecked to Map, so any other result type throws ClassCastException
        // here.
        onActivityLoaded(errorCode, message, (Map) result);
    }

    public void onActivityLoaded(final int errorCode, final String errorMessage, Map result) {
        if(errorCode==0) {
            List allKeys = MessageUtil.getStringList(result, "all_keys");
            List availableKeys = MessageUtil.getStringList(result, "available_keys");
            // A missing or empty key list leaves the group map and adapter untouched and shows no
            // toast.
            if(null!=allKeys&&allKeys.size()>0){
                RankAchievementActivity.getChildrenByGroup(activity).put("activity", allKeys);
                activity.adapter.setData(RankAchievementActivity.getChildrenByGroup(activity));// 设置数据
                RankAchievementActivity.expandAllGroups(activity);// 展开所有的组
            }
        }else{
            ToastDialogUtil.showToast("加载活动成就数据失败，原因"+errorMessage);
        }
    }
}
