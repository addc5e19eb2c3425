/*
 * Shows the guard status reply in the guard activity: two percentage texts and the level icons, or
 * a toast on failure.
 */
package unnamed;

import android.text.TextUtils;

import com.valnetec.coco.family.activity.FamilyGuardActivity;

public class GuardCallback extends ResultCallback3 {
    final FamilyGuardActivity activity;

    public GuardCallback(FamilyGuardActivity activity, Object callbackData) {
        super(callbackData);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message, Object result) {
        showGuardStatus(code, message, (GuardInfo) result);
    }

    public void showGuardStatus(int code, String message, GuardInfo result) {
        // Needs both code 0 and a non-null result. Code 0 with a null result falls to the toast
        // branch, which shows nothing when the message is empty.
        if (code == 0 && result != null) {
            // The rates get a percent sign appended, so a count rate of 75 shows as "75%".
            FamilyGuardActivity.getGuardCountText(activity).setText(result.getCountRate() + "%");
            FamilyGuardActivity.getGuardDaysText(activity).setText(result.getDaysRate() + "%");
            FamilyGuardActivity.callUpdateLevelIcons(activity, result.getLevel());
        } else if(!TextUtils.isEmpty(message)){
            UiUtils.showToast(message);
        }
    }
}
