/*
 * Handles the image upload reply for the family manager activity. On success it passes the
 * returned URL to the activity's summary update; on failure it hides the loading indicator, shows
 * a toast and logs the message under the activity's tag.
 */
package unnamed;

import com.valnetec.coco.family.FamilyManagerActivity;

public class UploadImageCallback extends ResultCallback3
{
    final FamilyManagerActivity activity;

    public UploadImageCallback(FamilyManagerActivity activity, Object owner)
    {
        super(owner);
        this.activity= activity;
    }

    @Override
    public void onResult(int code, String message, Object data)
    {
        String s = (String)data;
        // 上传图片的结果回调
        onUploadResult(code, message, s);
    }


    public void onUploadResult(int code, String message, String url)
    {
        if (code == 0)
        {
            FamilyManagerActivity.updateSummary(activity, url);
        }
        else
        {
            activity.hideLoading();
            ToastDialogUtil.showToast("更新失败");
            Logger2.error(activity.tag, "上传图片出错:" + message);
        }
    }
}
