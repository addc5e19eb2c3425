package unnamed;

import android.text.TextUtils;

import com.valnetec.coco.activity.BaseActivity;

/**
 * Tells the user about a change of network (the event's text) on the screen in front.
 */
public class NetworkChangeListener implements EventListener {
    final BaseActivity activity;

    public NetworkChangeListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, Object data) {
        if (data instanceof String && !TextUtils.isEmpty((String) data) && !activity.isFinishing()) {
            ToastUtil.showTipDialog(activity, "提示", (String) data, null);
        }
    }
}
