/*
 * Handles the rich-group load. A non-empty list is stored under "rich", the adapter is rebuilt
 * from the activity's full group map and all groups are expanded. The adapter later parses each
 * value with toInt for the row's day label.
 */
package unnamed;

import com.valnetec.coco.rank.activity.RankAchievementActivity;

import java.util.List;

/**
 * 土豪的回调接口
 */
public class RichCallback extends ResultCallback3 {
    final RankAchievementActivity activity;

    public RichCallback(RankAchievementActivity activity, Object who) {
        super(who);
        this.activity = activity;
    }

    @Override
    public void onResult(int errorCode, String message, Object result) {
        // Unchecked cast: a result that is not a List throws ClassCastException here.
        onRichLoaded(errorCode, message, (List<Object>)result);
    }

    public void onRichLoaded(final int errorCode, final String errorMessage, List<Object> data) {
        if(errorCode==0){
            // An empty or null list shows the same failure toast as a non-zero error code.
            if(data!=null&&data.size()>0){
                RankAchievementActivity.getChildrenByGroup(activity).put("rich", data);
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
