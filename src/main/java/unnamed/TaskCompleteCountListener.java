package unnamed;

import android.text.TextUtils;

import com.valnetec.coco.activity.BaseActivity;

import java.util.Map;

/**
 * A task was completed: when the event names it, the user is told to fetch the reward.
 */
public class TaskCompleteCountListener implements EventListener {
    final BaseActivity activity;

    public TaskCompleteCountListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, Object data) {
        if (!(data instanceof IndexedValue) || !(((IndexedValue) data).value instanceof Map)) {
            return;
        }
        Object name = ((Map) ((IndexedValue) data).value).get("name");
        if (name != null && !TextUtils.isEmpty(name.toString())) {
            ToastUtil.show(activity, "您已经完成任务：" + name + "，到我的福利里领取奖励吧");
        }
    }
}
