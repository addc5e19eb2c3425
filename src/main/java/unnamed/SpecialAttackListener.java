/*
 * Handles pushed special-attack events by submitting the attacked info to the rank controller and
 * reposting it as the boss harm event, the same event AttackResultCallback posts after a
 * successful normal attack. Null info is only logged.
 */
package unnamed;

import com.valnetec.common.game.boss.BossMainFragment;

public class SpecialAttackListener implements EventListener {

    final BossMainFragment fragment;

    public SpecialAttackListener(BossMainFragment owner) {
        fragment = owner;
    }

    @Override
    public void onEvent(String event, Object o) {
        onSpecialAttack(event, (BossAttackedInfo) o);
    }

    public void onSpecialAttack(String event, BossAttackedInfo info) {
        Logger2.log("BossMainFragment", "特殊攻击Boss事件推送，BossAttackedInfo = " + StringUtils.toSafeString(info));
        if (info != null) {
            BossMainFragment.getRankController(fragment).submit(info);
            EventManager.getInstance().post("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_HARM_MESSAGE", info);
        }
    }
}
