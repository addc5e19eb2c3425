/*
 * Submit handler for the avatar screen. When a cropped image path exists, it sets a progress text
 * and starts the upload. With no cropped path, the click does nothing.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.coco.fragment.group.EditGroupAvatarFragment;

public class EditGroupAvatarSubmitListener implements View.OnClickListener {

    final EditGroupAvatarFragment fragment;

    public EditGroupAvatarSubmitListener(EditGroupAvatarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(fragment.getCroppedPath())) {
            fragment.setAvatarPath("提交修改中…");
            fragment.callUploadAvatar();
        }
    }
}
