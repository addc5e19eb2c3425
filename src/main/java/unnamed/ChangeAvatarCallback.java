/*
 * Handles the reply to a family avatar change. It closes the loading indicator; on success it
 * toasts and reloads the logo thumbnail from the activity's stored URL, while -7 is reported as
 * lacking permission and other codes are shown with their message.
 */
package unnamed;

import com.valnetec.coco.family.FamilyManagerActivity;

public class ChangeAvatarCallback extends ResultCallback3
{
    final FamilyManagerActivity activity;
    public ChangeAvatarCallback(FamilyManagerActivity activity, Object owner)
    {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message, Object data)
    {
        ToastDialogUtil.dismissLoading();
        if (code == 0)
        {

            ToastDialogUtil.showToast("修改头像成功");
            // The logo view may be absent, so the thumbnail is reloaded only when the view exists.
            if (FamilyManagerActivity.getLogoView(activity) != null)
            {
                ImageLoadHelper.displayThumbnail(FamilyManagerActivity.getLogoUrl(activity), FamilyManagerActivity.getLogoView(activity), 2130838345);
            }
        }
        else
        {
            if (code == -7)
            {
                ToastDialogUtil.showToast("权限不足");
                return;
            }
            else
            {
                ToastDialogUtil.showToastWithCode(message, code);
            }
        }
    }
}
