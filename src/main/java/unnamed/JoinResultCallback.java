/*
 * Handles the reply to a join request sent by FamilyJoinUtil.requestJoin. It closes the loading
 * indicator and then either toasts, opens the family page or shows a join popup, depending on the
 * code and state.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.valnetec.coco.family.FamilyJoinPopFragment;
import com.valnetec.coco.family.FamilyMainFragment;

final class JoinResultCallback extends ResultCallback3 {
    final FragmentActivity activity;
    final int familyId;

    JoinResultCallback(Object callbackData, FragmentActivity activity, int familyId) {
        super(callbackData);
        this.activity = activity;
        this.familyId = familyId;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        // The reply data is expected to be an Integer join state.
        handleJoinResult(code, msg, (Integer)data);
    }

    public void handleJoinResult(int code, String msg, Integer state) {
        UiUtils.dismissLoading();
        if (code == 0) {
            // State 0 means the request is pending approval; any state other than 0 or 1 shows
            // nothing.
            if (state == 0)
                UiUtils.showToast("申请已提交，等待同意");
            else if (state == 1) {
                // The current screen is finished and the family's main page is started from it, so
                // back does not return to the search.
                activity.finish();
                FamilyMainFragment.start(activity, familyId);
                UiUtils.showToast("你成功加入了家族");
            }
        } else if (code == -4) {
            UiUtils.showToast("这个家族不招人");
        } else if (code == -2) {
            UiUtils.showToast("该家族已解散");
        } else if (code == -3) {
            // no message for this case
        } else if (code == -6) {
            // Code -6 opens FamilyJoinPopFragment for this family instead of showing a toast.
            FamilyJoinPopFragment.newInstance(familyId).show(activity.getSupportFragmentManager(), "FamilyJoinPopFragment");
        } else if (code == -7) {
            UiUtils.showToast("这个家族已满员");
        } else
            UiUtils.showToastWithCode("申请失败:", code);
    }
}
