package unnamed;

import com.valnetec.coco.activity.BaseActivity;
import com.valnetec.core.CocoCoreApplication;

/**
 * The user was asked to leave the clan while a screen is in front: the stored notice is dropped
 * (it is shown now) and the user is told.
 */
public class ClanKickListener implements EventListener {
    final BaseActivity activity;

    public ClanKickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, Object data) {
        PreferenceStore.getInstance(CocoCoreApplication.getAppContext()).remove("be_kick_clan");
        ToastUtil.showTipDialog(activity, "提示", "你已被请离所在战队", new KickClanDialogListener(activity));
    }
}
