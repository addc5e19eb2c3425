package unnamed;

import com.valnetec.coco.activity.BaseActivity;
import com.valnetec.core.CocoCoreApplication;

/**
 * The user's clan was disbanded while a screen is in front: any stored kick notice is dropped and
 * the user is told.
 */
public class ClanDisbandListener implements EventListener {
    final BaseActivity activity;

    public ClanDisbandListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, Object data) {
        PreferenceStore.getInstance(CocoCoreApplication.getAppContext()).remove("be_kick_clan");
        ToastUtil.showTipDialog(activity, "提示", "你所在的战队已经解散", new KickClanDialogListener(activity));
    }
}
