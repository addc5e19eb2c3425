/*
 * Handles a tap on a skill in a skill view of BossMainFragment and turns it into an attack
 * request. When the boss GIF player is not behaving it only explains why, by current behavior;
 * otherwise it checks the balance for the skill's currency, builds a BossAttackRequestInfo and
 * passes it to the fragment's attack queue. A failed special attack later has the cooldown set
 * here reset by AttackResultCallback.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.game.boss.BossMainFragment;
import com.valnetec.common.game.boss.BossSkillView;

public class BossSkillClickHandler implements BossSkillItemSelectListener {

    final BossMainFragment fragment;

    public BossSkillClickHandler(BossMainFragment owner) {
        fragment = owner;
    }

    @Override
    public void onItemSelected(BossSkillView parent, View view, SimpleSkillInfo skillInfo) {
        // A tap is special only when it came from the fragment's special skill view, compared by
        // identity.
        boolean isSpecialAttack = BossMainFragment.getSpecialSkillView(fragment) == parent;
        Logger2.log("BossMainFragment", "onClickFight,isSpecialAttack = " + isSpecialAttack + ",Time = " + System.currentTimeMillis());
        if (!BossMainFragment.getGifPlayer(fragment).isBehaving()) {
            // Behaviors 5, 6 and 7 get a message with the boss name; any other value shows the raw
            // number, e.g. "boss behavior:3".
            switch (BossMainFragment.getGifPlayer(fragment).getCurrBehavior()) {
                case 5:
                    ToastDialogUtil.showLongToast(BossMainFragment.getBossInfo(fragment).getBossName() + "得意中");
                    break;
                case 6:
                    ToastDialogUtil.showLongToast(BossMainFragment.getBossInfo(fragment).getBossName() + "藏起来了，等出现后才能攻击");
                    break;
                case 7:
                    ToastDialogUtil.showLongToast(BossMainFragment.getBossInfo(fragment).getBossName() + "已被消灭");
                    break;
                default:
                    ToastDialogUtil.showToast("boss behavior:" + BossMainFragment.getGifPlayer(fragment).getCurrBehavior());
            }
        } else {
            // Each currency returns early when its account value is below the skill's cost; a
            // skill using any other currency skips the check.
            if (skillInfo.getConsumeItemId() == CurrencyType.DIAMOND.code) {
                if (ServiceLocator2.get(AccountApi.class).getAccountCount() < skillInfo.getConsumeItemNum()) {
                    ToastDialogUtil.showActionDialogWithTexts(fragment.getActivity(), "提示", "钻石余额不足", new RechargeConfirmClickListener(this), "取消", "去充值");
                    return;
                }
            } else if (skillInfo.getConsumeItemId() == CurrencyType.GOLD.code) {
                if (ServiceLocator2.get(AccountApi.class).getAccountId() < skillInfo.getConsumeItemNum()) {
                    ToastDialogUtil.showToast("金币余额不足");
                    return;
                }
            }
            BossAttackRequestInfo requestInfo = new BossAttackRequestInfo();
            requestInfo.setRid(BossMainFragment.getRoomInfo(fragment).getRid());
            requestInfo.setSkillId(skillInfo.getId());
            requestInfo.setSkillName(skillInfo.getName());
            requestInfo.setEffectUrl(skillInfo.getEffectUrl());
            requestInfo.setSpecialAttack(isSpecialAttack);
            // Only a request that reports itself available is sent; special attacks stamp
            // lastFightTime to start the skill view's cooldown, while normal attacks are first
            // submitted to the rank controller.
            if (requestInfo.isAvailable()) {
                if (isSpecialAttack) {
                    BossSkillView.lastFightTime = System.currentTimeMillis();
                    BossMainFragment.getSpecialSkillView(fragment).refreshFightState();
                } else {
                    BossMainFragment.getRankController(fragment).submit(requestInfo);
                }
                BossMainFragment.getAttackQueue(fragment).performRequest(requestInfo);
            } else {
                ToastDialogUtil.showToast("技能数据错误");
            }
        }
    }
}
