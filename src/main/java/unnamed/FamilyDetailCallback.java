/*
 * Handles the reply to the family detail request of the manager activity. It hides the loading
 * indicator whatever the outcome; on success it hands the info to the activity, otherwise it shows
 * the message with its code.
 */
package unnamed;

import com.valnetec.coco.family.FamilyManagerActivity;

public class FamilyDetailCallback extends ResultCallback3
{
    final FamilyManagerActivity activity;

    public FamilyDetailCallback(FamilyManagerActivity activity, Object owner)
    {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message, Object data)
    {
        FamilyInfo info = (FamilyInfo)data;
        onManagerInfo(code, message, info);
    }

    public void onManagerInfo(int code, String message, FamilyInfo info)
    {
        activity.hideLoading();
        if (code == 0)
        {
            // The info is stored, then the views are bound to it.
            FamilyManagerActivity.applyFamilyInfo(activity, info);
        }
        else
        {
            ToastDialogUtil.showToastWithCode(message, code);
        }
    }
}
