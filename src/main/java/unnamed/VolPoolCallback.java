/*
 * Handles the vow-pool load. A non-empty list is stored under "vol_pool", the key the adapter
 * binds to vow_pool_vest_ rows. The adapter is then rebuilt from the shared group map and all
 * groups are expanded. A non-zero error code shows a failure toast.
 */
package unnamed;

import com.valnetec.coco.rank.activity.RankAchievementActivity;

import java.util.List;

/**
 * 许愿池的回调接口
 */
public class VolPoolCallback extends ResultCallback3 {
    final RankAchievementActivity activity;

    public VolPoolCallback(RankAchievementActivity activity, Object who) {
        super(who);
        this.activity = activity;
    }

    @Override
    public void onResult(int errorCode, String message, Object result) {
        onVolPoolLoaded(errorCode, message, (List<Object>)result);
    }

    public void onVolPoolLoaded(final int errorCode, final String errorMessage, List<Object> data) {
        if(errorCode==0){
            // A null or empty list is ignored with no toast, so earlier vol_pool data stays in
            // place.
            if(data!=null&&data.size()>0){
                RankAchievementActivity.getChildrenByGroup(activity).put("vol_pool", data);
                activity.adapter.setData(RankAchievementActivity.getChildrenByGroup(activity));// 设置数据
                RankAchievementActivity.expandAllGroups(activity);// 展开所有的组
            }
        }else{
            ToastDialogUtil.showToast("加载数据失败");
        }
    }
}
