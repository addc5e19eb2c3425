/*
 * Save handler for the nickname screen that checks the input and sends the new nickname to the
 * user service, with UserInfoCallback handling the reply.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.valnetec.coco.fragment.meset.NickNameFragment;

public class NickNameSaveListener implements View.OnClickListener {
    final NickNameFragment nickNameFragment;

    public NickNameSaveListener(NickNameFragment fragment) {
        this.nickNameFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AccountInfo info = this.nickNameFragment.getUserService().getAccountInfo();
        // Input that is empty after trimming, like "   ", shows a message dialog and returns
        // before any request is made.
        if (TextUtils.isEmpty(this.nickNameFragment.getNickNameInput().getText().toString().trim())) {
            ToastDialogUtil.showMessageDialog((Context) this.nickNameFragment.getActivity(), this.nickNameFragment.getString(2131034789));
            return;
        }
        // The current nickname is kept on the fragment first, so UserInfoCallback can put it back
        // if the update fails.
        this.nickNameFragment.setNickName(this.nickNameFragment.getUserInfo().getNickname());
        // The trimmed text is what gets sent, so "  Tom " is saved as "Tom".
        info.setNickname(this.nickNameFragment.getNickNameInput().getText().toString().trim());
        this.nickNameFragment.getUserService().updateAccountInfo(info, this.nickNameFragment.getUserInfoCallback());
    }
}
