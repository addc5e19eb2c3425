/*
 * Handles the nickname-update reply. Success notifies the fragment's listener if one is set, hides
 * the keyboard and finishes the screen. Failure puts back the nickname that NickNameSaveListener
 * kept before the request, then shows an error dialog.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.valnetec.coco.fragment.meset.NickNameFragment;

public class UserInfoCallback extends ResultCallback3 {
    final NickNameFragment nickNameFragment;

    public UserInfoCallback(NickNameFragment fragment, Object caller) {
        super(caller);
        this.nickNameFragment = fragment;
    }

    @Override
    public void onResult(int errorCode, String errorMessage, Object result) {
        handleNickNameResult(errorCode, errorMessage, (AccountInfo) result);
    }

    public void handleNickNameResult(int errorCode, String errorMessage, AccountInfo info) {
        if (errorCode == 0) {
            Logger2.log("NickNameFragment", "更新成功.");
            if (this.nickNameFragment.getListener() != null) {
                // The listener gets result code 0 with no data; a fragment without a listener
                // skips this step.
                this.nickNameFragment.getListener().onFinished(0, null);
            }
            this.nickNameFragment.getInputMethodManager().hideSoftInputFromWindow(this.nickNameFragment.getTitleActionView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            this.nickNameFragment.finishFromOutside();
            // The early return keeps the failure handling below from running after a success.
            return;
        }
        // Rolls the user info back to the earlier nickname, so the rejected name is not left in
        // place.
        this.nickNameFragment.getUserInfo().setNickname(this.nickNameFragment.getNickName());
        ToastDialogUtil.showMessageDialog((Context) this.nickNameFragment.getActivity(), this.nickNameFragment.getString(2131034788));
        Logger2.log("NickNameFragment", "更新个人信息失败.");
    }
}
