/*
 * Result callback for the avatar image upload. On rs 0 it sends the returned URL as the group's
 * "logo" field, with the logged-in user's uid, and the update result goes to the fragment's
 * groupCallback. Any other code shows a failure toast and logs the message.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.valnetec.coco.fragment.group.EditGroupAvatarFragment;

public class EditGroupAvatarUploadCallback extends ResultCallback3<String> {

    final EditGroupAvatarFragment fragment;

    public EditGroupAvatarUploadCallback(EditGroupAvatarFragment fragment, Object tag) {
        super(tag);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int rs, String message, String data) {
        handleLogoUploadResult(rs, message, data);
    }

    public void handleLogoUploadResult(int rs, String message, String data) {
        fragment.reloadGroupView();

        if (rs == 0) {
            String sourceUrl = data;
            // An empty URL is only logged; the update is still sent with it.
            if (TextUtils.isEmpty(sourceUrl)) {
                Logger2.d(fragment.TAG, "get group logo empty");
            }
            ServiceLocator2.get(GroupApi.class).fetchGroupByKey(fragment.getGroup().getGroup_uid(),
                    ServiceLocator2.get(UserManager.class).getUser().uid,
                    "logo", sourceUrl, fragment.groupCallback);
            Log.i(fragment.TAG,"成功上传群头像");
        } else {
            ToastDialogUtil.showToast(String.format("上传头像失败，原因%s", ""));
            Logger2.d(fragment.TAG, "上传群头像出错:" + message);
        }
    }
}
