/*
 * Handles the load of owned vest keys. On success, the list is stored on the activity and copied
 * into the adapter's owned list, which redraws the wear buttons. On failure, a toast shows the
 * error code.
 */
package unnamed;

import com.valnetec.coco.rank.activity.RankAchievementActivity;

import java.util.List;

/**
 * 马甲的回调接口
 */
public class VestCallback extends ResultCallback3 {
    final RankAchievementActivity activity;

    public VestCallback(RankAchievementActivity activity, Object who) {
        super(who);
        this.activity = activity;
    }

    @Override
    public void onResult(int errorCode, String message, Object result) {
        onVestLoaded(errorCode, message, (List<String>)result);
    }

    public void onVestLoaded(int errorCode, final String errorMessage, List<String> vest) {
        if(errorCode==0){
            RankAchievementActivity.setGroupNames(activity, vest);
            // If getGroupNames returns null, setOwnedItems clears all ownership rather than
            // failing.
            activity.adapter.setOwnedItems(RankAchievementActivity.getGroupNames(activity));
        }else{
            ToastDialogUtil.showToastWithCode("加载马甲数据失败:",errorCode);
        }
    }
}
