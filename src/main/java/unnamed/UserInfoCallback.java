package unnamed;

import android.content.Context;

import com.valnetec.coco.fragment.meset.NickNameFragment;

/**
 * Handles the nickname update result. Success notifies any listener and closes the screen. Failure
 * restores the old nickname and shows an error.
 */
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
            if (NickNameFragment.getListener(this.nickNameFragment) != null) {
                NickNameFragment.getListener(this.nickNameFragment).onResult(0, null);
            }
            // The keyboard is hidden before the fragment finishes, so it is not left over the
            // screen underneath.
            NickNameFragment.getInputMethodManager(this.nickNameFragment).hideSoftInputFromWindow(NickNameFragment.getTitleActionView(this.nickNameFragment).getWindowToken(), 2);
            NickNameFragment.finishFromOutside(this.nickNameFragment);
            return;
        }
        // On failure the nickname is set back to the value saved before the request.
        NickNameFragment.getUserInfo(this.nickNameFragment).setNickname(NickNameFragment.getNickName(this.nickNameFragment));
        ToastDialogUtil.showMessageDialog((Context) this.nickNameFragment.getActivity(), this.nickNameFragment.getString(2131034788));
        Logger2.log("NickNameFragment", "更新个人信息失败.");
    }
}
