/*
 * Handles the reply to a skill request. It hides the loading indicator, then reacts to the result
 * code by dismissing the panel, showing a dialog, or showing a toast. Finally it passes the code,
 * the error and the stored listener to the adapter's skill result listener, if one is set. The
 * mode field chooses the insufficient-balance message for code 101.
 */
package unnamed;

import android.text.TextUtils;

/**
 * 技能回调
 * 分发处理
 */
class SkillResultHandler extends ResultCallback3 {

    final SkillAdapter2 owner;

    final int mode;

    final SkillSelf skill;

    final SkillActive listener;

    SkillResultHandler(SkillAdapter2 owner, Object param, int mode, SkillSelf skill,
            SkillActive listener) {
        super(param);
        this.owner = owner;
        this.mode = mode;
        this.skill = skill;
        this.listener = listener;
    }

    @Override
    public void onResult(int code, String error, Object param) {
        // Done before any branch so the loading indicator is hidden for every result.
        ToastDialogUtil.dismissLoading();
        // 请求成功
        if (code == 0) {
            owner.panel.dismiss();

        } else if (code == 101) {
            // 余额不足
            if (owner.panel.getActivity() != null) {
                // Mode 0 offers a dialog that can lead to recharging through
                // RechargeClickListener5. Mode 1 only says coins are short. Any other mode shows
                // nothing.
                if (mode == 0) {
                    ToastDialogUtil.showActionDialogWithTexts(owner.panel.getActivity(), "提示",
                            "钻石不足，是否去充值？",
                            new RechargeClickListener5(SkillResultHandler.this), "取消", "去充值");
                } else if (mode == 1) {
                    ToastDialogUtil.showTextMessageDialog(owner.panel.getActivity(), "提示",
                            "金币不够，请使用钻石或道具");
                }
            }
        } else if (code == 122) {
            ToastDialogUtil.showTextMessageDialog(owner.panel.getActivity(), "提示",
                    "道具不够，请使用钻石或金币");

        } else if (code == -109) {
            // Uses the skill's configured whitelist tip when one is present; otherwise it shows a
            // generic no-effect toast.
            SkillConfigInfo info = ServiceLocator2.getService(SkillService.class)
                    .getSkillConfig(skill.getId(), skill.getLevel(), skill.getSubLevel());
            if (info != null && !TextUtils.isEmpty(info.getWhitelistTips())) {
                ToastDialogUtil.showToast(info.getWhitelistTips());
            } else {
                ToastDialogUtil.showToast("该技能对此人无效");
            }

        } else if (code == -131) {
            ToastDialogUtil.showToast("你太弱了，要到11级才能动TA");

        } else if (code == -132) {
            ToastDialogUtil.showToast("你太强了，不能动TA");

        } else if (code == -133) {
            ToastDialogUtil.showToast("你已经偷了TA三次，换个人吧");

        } else if (code == -134) {
            ToastDialogUtil.showToast("偷钱失败，TA没钱了");

        } else {
            // 错误提示
            ToastDialogUtil.showToastWithCode(error, code);
        }

        // Runs after every branch, success included, so the listener sees each result.
        if (owner.getSkillResultListener() != null) {
            owner.getSkillResultListener().onSkillResult(code, error, listener);
        }
    }

}
