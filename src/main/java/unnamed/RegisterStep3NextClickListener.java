/*
 * Submits the third registration step, choosing a path by the fragment's origin string. Normal
 * registration goes through the register activity, authorized registration goes through the
 * fragment, and any other origin does nothing.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.coco.fragment.register.RegisterStep3Fragment;

public class RegisterStep3NextClickListener implements View.OnClickListener {
    final RegisterStep3Fragment fragment;
    public RegisterStep3NextClickListener(RegisterStep3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getFromWhere().equals("FROM_NORMAL_REGISTER")) {
            // Both paths first require a nickname that is non-empty after trimming; a blank one
            // such as "   " only shows a toast from a string resource.
            if (TextUtils.isEmpty(fragment.getNickNameEdit().getText().toString().trim())) {
                ToastDialogUtil.showToastRes(2131034957);
            } else {
                fragment.getRegisterActivity().register(fragment.getNickNameEdit().getText().toString().trim(),
                        fragment.getGender(), fragment.getCroppedImagePath());
            }
        } else if (fragment.getFromWhere().equals("FROM_AUTH_REGISTER")) {
            if (TextUtils.isEmpty(fragment.getNickNameEdit().getText().toString().trim())) {
                ToastDialogUtil.showToastRes(2131034957);
            } else {
                // With a non-empty avatar URL, the avatar is uploaded instead of registering here;
                // without one, the fragment registers directly with the trimmed nickname, gender
                // and cropped image path.
                if (!TextUtils.isEmpty(fragment.getAvatarUrl())) {
                    fragment.uploadAvatar(fragment.getAvatarUrl());
                } else {
                    fragment.register(fragment.getNickNameEdit().getText().toString().trim(),
                            fragment.getGender(), fragment.getCroppedImagePath());
                }
            }
        }
    }
}
