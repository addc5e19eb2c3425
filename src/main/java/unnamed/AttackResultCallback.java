/*
 * Handles the server reply to a boss attack request made from BossMainFragment, keeping whether
 * the attack was special and the request that was sent. onResult casts the payload and hands it to
 * onAttackResult, which only logs once the fragment has left its activity. A zero code posts the
 * boss harm event for normal attacks only; any other code first clears the special-skill cooldown
 * for special attacks, then picks a user message by code.
 */
package unnamed;

import com.valnetec.common.game.boss.BossMainFragment;
import com.valnetec.common.game.boss.BossSkillView;

public class AttackResultCallback extends ResultCallback3 {

    final BossMainFragment fragment;
    final boolean isSpecialAttack;
    final BossAttackRequestInfo attackInfo;

    public AttackResultCallback(BossMainFragment fragment, Object identity,
                                boolean isSpecialAttack, BossAttackRequestInfo attackInfo) {
        super(identity);
        this.fragment = fragment;
        this.isSpecialAttack = isSpecialAttack;
        this.attackInfo = attackInfo;
    }

    @Override
    public void onResult(int code, String msg, Object object) {
        onAttackResult(code, msg, (BossAttackedInfo) object);
    }

    public void onAttackResult(int code, String msg, BossAttackedInfo info) {
        Logger2.log("BossMainFragment", "doCommitAttackRequest,attack boss,code = " + code + ",msg = " + msg + ",info = " + StringUtils.toSafeString(info));
        // Guards against touching UI after the fragment is detached; results arriving then are
        // only logged.
        if (fragment.getActivity() != null && fragment.isAdded()) {
            if (code == 0) {
                if (!isSpecialAttack) {
                    EventManager.getInstance().post("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_HARM_MESSAGE",
                            info);
                }
            } else {
                // Setting lastFightTime to 0 undoes the timestamp BossSkillClickHandler stamps
                // when a special attack is sent, before refreshFightState redraws the special
                // skill view.
                if (isSpecialAttack) {
                    BossSkillView.lastFightTime = 0;
                    BossMainFragment.getSpecialSkillView(fragment).refreshFightState();
                }

                if (code == 1) {
                    ToastDialogUtil.showConfirmDialogWithNote(fragment.getActivity(), "提示", "无法使用技能，本次攻击无效",
                            null, "确定").setCanceledOnTouchOutside(false);
                } else if (code == 2) {
                    // code 2 shows nothing
                } else if (code == 3) {
                    ToastDialogUtil.showConfirmDialogWithNote(fragment.getActivity(), "提示", "今天参与活动的次数已经用完", null, "确定").setCanceledOnTouchOutside(false);
                } else if (code == 4) {
                    ToastDialogUtil.showConfirmDialogWithNote(fragment.getActivity(), "提示", "战斗已结束，本次攻击无效", null, "确定").setCanceledOnTouchOutside(false);
                } else if (code == 5) {
                    ToastDialogUtil.showConfirmDialogWithNote(fragment.getActivity(), "提示", "活动人数达到上限，本次攻击无效", null, "确定").setCanceledOnTouchOutside(false);
                } else if (code == 6) {
                    // Code 6 is a balance shortfall: normal attacks get a toast, special attacks
                    // get a dialog whose action opens the recharge page via
                    // RechargeRetryClickListener.
                    if (!isSpecialAttack) {
                        ToastDialogUtil.showToast("金币余额不足");
                    } else {
                        ToastDialogUtil.showActionDialogWithTexts(fragment.getActivity(), "提示", "钻石余额不足", new RechargeRetryClickListener(this), "取消", "去充值");
                    }
                } else if (code == 7) {
                    if (isSpecialAttack) {
                        ToastDialogUtil.showConfirmDialogWithNote(fragment.getActivity(), "提示", attackInfo.getSkillName() + "已用完", null, "确定").setCanceledOnTouchOutside(false);
                    }
                } else {
                    // Any code outside 0 to 7 shows the raw message and code, e.g. code 9 with msg
                    // x shows "msg = x code = 9".
                    ToastDialogUtil.showToast(String.format("msg = %s code = %s", msg, code));
                }
            }
        }
    }


}
