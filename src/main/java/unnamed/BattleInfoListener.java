package unnamed;

import com.valnetec.coco.activity.BaseActivity;

/**
 * A skill was used on the user while a screen is in front: as on the other screens, the float
 * notice tells who used which skill.
 */
public class BattleInfoListener implements EventListener<GiftEventPayload> {
    final BaseActivity activity;

    public BattleInfoListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, GiftEventPayload event) {
        SkillPost post = event == null ? null : event.skillPost;
        // The attacker's own copy of the battle shows nothing here.
        if (post == null || activity.isFinishing() || post.getAttacker() == ServiceLocator2.get(UserManager.class).getUid()) {
            return;
        }
        EventManager.getInstance().post("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_NOTIFY_BATTLE_IN_B_FLOAT_SHOW", new GiftEventPayload(0, post));
    }
}
