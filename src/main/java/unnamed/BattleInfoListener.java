package unnamed;

import com.valnetec.coco.activity.BaseActivity;

/**
 * A skill was used on the user while a screen is in front: the user is told who used it.
 */
public class BattleInfoListener implements EventListener<BattleEvent> {
    final BaseActivity activity;

    public BattleInfoListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, BattleEvent event) {
        if (event == null || event.data == null || activity.isFinishing()) {
            return;
        }
        ToastUtil.show(activity, event.data.getAttackerName() + " 对你使用了技能");
    }
}
