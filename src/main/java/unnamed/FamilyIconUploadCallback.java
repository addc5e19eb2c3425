/*
 * Next step of family creation after an icon upload. On success it stores the returned URL on the
 * activity and then starts the create-family request. On failure it hides the loading indicator,
 * asks the user to retry and logs the server message.
 */
package unnamed;

import com.valnetec.coco.family.FamilyCreateActivity;

public class FamilyIconUploadCallback extends ResultCallback3 {
    final FamilyCreateActivity activity;

    public FamilyIconUploadCallback(FamilyCreateActivity activity, Object tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onResult(int i, String s, Object o) {
        handleResult(i, s, (String)o);
    }

    public void handleResult(int i, String s, String iconUrl) {
        if (i == 0) {
            // Stored before the create call so that the call can read the uploaded URL.
            FamilyCreateActivity.writeIconUrl(activity, iconUrl);
            FamilyCreateActivity.callCreateFamily(activity);
        } else {
            activity.hideLoading();
            ToastDialogUtil.showToast("创建失败，请重试");
            Logger2.error(activity.tag, "上传家族图标出错:"+s);
        }
    }
}
