package unnamed;

import com.valnetec.coco.welfare.LevelRewardActivity;

/**
 * A level's rewards were claimed (level.user_reward_get) on the coco level reward screen: the
 * level is marked claimed, the detail panel closes and the welfare counts are reloaded.
 */
public class ReceiveRewardCallback extends ResultCallback3<Object> {
    final LevelRewardActivity activity;
    final int level;

    public ReceiveRewardCallback(LevelRewardActivity activity, Object owner, int level) {
        super(owner);
        this.activity = activity;
        this.level = level;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        ToastDialogUtil.dismissLoading();
        if (code == 0) {
            LevelRewardActivity.getRewardAdapter(activity).removeClaimed(Integer.valueOf(level));
            LevelRewardActivity.getRewardAdapter(activity).notifyDataSetChanged();
            LevelRewardActivity.hideDetailOf(activity);
            ServiceLocator2.get(CounterApi.class).resetCounters();
            ToastDialogUtil.showToast("\u9886\u53d6\u6210\u529f");
        } else if (code == -3) {
            ToastDialogUtil.showToast("\u4f60\u5df2\u9886\u53d6\u8fc7\u5956\u52b1");
        } else if (code == -4) {
            ToastDialogUtil.showToast("\u7b49\u7ea7\u4e0d\u8db3\uff0c\u8bf7\u5347\u7ea7\u540e\u518d\u9886\u53d6");
        } else {
            ToastDialogUtil.showToast(msg == null ? "\u7cfb\u7edf\u9519\u8bef" : msg);
        }
    }
}
