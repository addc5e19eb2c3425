/*
 * Static helpers for family membership. They send a join request, ask the user to confirm an
 * invite, and turn server sub-codes from apply and invite replies into toasts.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

public class FamilyJoinUtil {
    /**
     * The loading indicator shown here is dismissed by JoinResultCallback when the reply arrives.
     * The activity is passed both as callback data and as the activity to act on.
     */
    public static void requestJoin(FragmentActivity activity, int familyUid) {
        UiUtils.showLoading((Context) activity);
        ServiceLocator.get(ItemApi.class).fetchItemsByQuery(familyUid, "", 2, new JoinResultCallback(activity, activity, familyUid));
    }

    /**
     * The confirm button's InviteClickListener sends the invite, with closeEvent passed along as
     * its callback data.
     */
    public static void showInviteDialog(ContactInfo info, Context context, int familyId, Object closeEvent) {
        UiUtils.showActionDialogWithTexts(context, "提示", "邀请(" + info.getNickname() + ")加入家族", new InviteClickListener(context, familyId, info, closeEvent), "取消", "确定");
    }

    /**
     * Sub-code 0 shows a toast only when code is 1. Unknown sub-codes show a generic failure with
     * errorSubMsg, for example -9 with "busy" gives "操作失败,原因busy".
     */
    public static void showApplyResult(int code, int errorSubCode, String errorSubMsg) {
        if (errorSubCode == 0) {
            if (code == 1)
                UiUtils.showToast("已批准加入家族");
        } else if (errorSubCode == -1) {
            UiUtils.showToast("请求不存在或者已处理");
        } else if (errorSubCode == -2) {
            UiUtils.showToast("权限不足");
        } else if (errorSubCode == -3) {
            UiUtils.showToast("此人已加入其他家族");
        } else if (errorSubCode == -4) {
            UiUtils.showToast("此人已加入本家族");
        } else if (errorSubCode == -5) {
            UiUtils.showToast("家族已满员");
        } else
            UiUtils.showToast(String.format("操作失败,原因%s", errorSubMsg));
    }

    /**
     * Uses its own meaning for each sub-code, for example -2 here means you already joined another
     * family. Only -1 to -4 have their own text, so -5 falls to the generic message.
     */
    public static void showInviteResult(int code, int errorSubCode, String errorSubMsg) {
        if (errorSubCode == 0) {
            if (code == 1)
                UiUtils.showToast("你已成功加入家族");
        } else if (errorSubCode == -1) {
            UiUtils.showToast("邀请不存在");
        } else if (errorSubCode == -2) {
            UiUtils.showToast("你已加入了其他家族");
        } else if (errorSubCode == -3) {
            UiUtils.showToast("对方家族已经满员");
        } else if (errorSubCode == -4) {
            UiUtils.showToast("你已加入了该家族");
        } else {
            UiUtils.showToast(String.format("操作失败,原因%s", errorSubMsg));
        }
    }
}
