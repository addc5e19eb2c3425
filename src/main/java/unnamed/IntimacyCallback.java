/*
 * Handles the intimacy-group load. On success with a non-empty list, it stores the list in the
 * activity's shared group map, rebuilds the adapter from that map and expands every group.
 */
package unnamed;

import com.valnetec.coco.rank.activity.RankAchievementActivity;

import java.util.List;

/**
 * 亲密的回调接口
 */
public class IntimacyCallback extends ResultCallback3 {
    final RankAchievementActivity activity;

    public IntimacyCallback(RankAchievementActivity activity, Object who) {
        super(who);
        this.activity = activity;
    }

    @Override
    public void onResult(int errorCode, String message, Object result) {
        // The result is cast to List<Object> unchecked, so a result of another type fails here
        // with ClassCastException.
        onIntimacyLoaded(errorCode, message, (List<Object>)result);
    }

    public void onIntimacyLoaded(final int errorCode, final String errorMessage, List<Object> data) {
        if(errorCode==0){
            // An empty or null list and a non-zero error code both end in the same failure toast.
            if(data!=null&&data.size()>0){
                // Stored under "intimacy", the key setData shows as the intimacy group.
                RankAchievementActivity.getChildrenByGroup(activity).put("intimacy", data);
                activity.adapter.setData(RankAchievementActivity.getChildrenByGroup(activity));// 设置数据
                RankAchievementActivity.expandAllGroups(activity);// 展开所有的组
            }else {
                ToastDialogUtil.showToast("加载数据失败");
            }
        }else{
            ToastDialogUtil.showToast("加载数据失败");
        }
    }
}
