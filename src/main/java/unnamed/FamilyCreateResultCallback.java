/*
 * Handles the result of a family-creation request. It first dismisses the loading indicator, then
 * maps the result code to feedback. Code 0 toasts success and, when the returned id is positive,
 * opens the family's main page and finishes the activity. Codes -1 to -9 toast a specific reason.
 * Code -10 (insufficient diamonds) shows a dialog whose confirm button opens the recharge page.
 * Any other code shows the server message with its code.
 */
package unnamed;

import com.valnetec.coco.family.FamilyCreateActivity;
import com.valnetec.coco.family.FamilyMainFragment;

public class FamilyCreateResultCallback extends ResultCallback3 {
    final FamilyCreateActivity activity;

    public FamilyCreateResultCallback(FamilyCreateActivity activity, Object tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onResult(int i, String s, Object o) {
        // o must be an Integer holding the new family id, and it must not be null when i is 0,
        // because it is unboxed there.
        handleResult(i, s, (Integer)o);
    }

    public void handleResult(int i, String s, Integer integer) {
        ToastDialogUtil.dismissLoading();

        if (i == 0) {
            ToastDialogUtil.showToast("创建成功");

            // A success with an id of 0 or less only shows the toast and keeps the activity open.
            if (integer > 0) {
                FamilyMainFragment.start(activity.getContext(), integer);
                activity.finish();
            }
        } else if (i == -1) {
            ToastDialogUtil.showToast("创建失败：未知原因");
        } else if (i == -2) {
            ToastDialogUtil.showToast("创建失败：已加入家族");
        } else if (i == -3) {
            ToastDialogUtil.showToast("创建失败：家族名称已被占用");
        } else if (i == -4) {
            ToastDialogUtil.showToast("创建失败：家族名称为3~12个字符");
        } else if (i == -5) {
            ToastDialogUtil.showToast("创建失败：宣言非法");
        } else if (i == -6) {
            ToastDialogUtil.showToast("创建失败：简介非法");
        } else if (i == -7) {
            ToastDialogUtil.showToast("创建失败：logo非法");
        } else if (i == -8) {
            ToastDialogUtil.showToast("创建失败：背景非法");
        } else if (i == -9) {
            ToastDialogUtil.showToast("你的等级不足Lv5，不能创建家族");
        } else if (i == -10) {
            // The recharge listener reads this callback's activity to open the recharge page
            // tagged "CreateFamily".
            ToastDialogUtil.showActionDialogWithTexts(activity.getContext(),
                    "提示", "钻石余额不足",
                    new RechargeClickListener(
                            FamilyCreateResultCallback.this),
                    "取消", "去充值");
        } else {
            ToastDialogUtil.showToastWithCode(s, i);
        }
    }
}
