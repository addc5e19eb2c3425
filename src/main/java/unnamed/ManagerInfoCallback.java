/*
 * Handles the family-details reply. The loading indicator is hidden first, whatever the outcome. A
 * nonzero code or missing data shows the message with its code; otherwise the details go to
 * FamilyManagerActivity.applyFamilyInfo.
 */
package unnamed;

import com.valnetec.coco.family.FamilyManagerActivity;

/**
 * The family's details arrived: they are kept and shown; a failure is told.
 */
public class ManagerInfoCallback extends ResultCallback3<FamilyInfo> {
    final FamilyManagerActivity activity;

    public ManagerInfoCallback(FamilyManagerActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, FamilyInfo data) {
        activity.hideLoading();
        if (code != 0 || data == null) {
            ToastDialogUtil.showToastWithCode(msg, code);
            return;
        }
        FamilyManagerActivity.applyFamilyInfo(activity, data);
    }
}
