/*
 * Result callback for the create-group flow's logo request. On rs 0 it stores the returned URL as
 * the logo and asks the create activity to create the group. Any other code closes the loading
 * dialog, shows a failure toast and logs the server message.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.valnetec.coco.fragment.group.CreateGroupStep3Fragment;

public class CreateGroupStep3LogoUploadCallback extends ResultCallback3<String> {

    final CreateGroupStep3Fragment fragment;

    public CreateGroupStep3LogoUploadCallback(CreateGroupStep3Fragment fragment, Object tag){
        super(tag);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int rs, String message, String data) {
        handleLogoResult(rs, message, data);
    }

    public void handleLogoResult(int rs, String message, String data) {
        // Only rs 0 leads to submit; any other code closes the loading dialog and says the upload
        // failed, so nothing is submitted.
        if (rs == 0) {
            String sourceUrl = data;
            if (TextUtils.isEmpty(sourceUrl)) {
                // An empty URL is only logged; creation still goes ahead and stores that empty
                // value as the logo.
                Logger2.d(fragment.TAG, "get group logo empty");
            }
            // The create activity may be gone by the time the result arrives; in that case nothing
            // is stored or created, and the success line is still logged.
            if (fragment.getCreateActivity() != null) {
                fragment.getCreateActivity().setLogo(sourceUrl);
                fragment.getCreateActivity().createGroup();
            }
            Log.i(fragment.TAG,"成功群头像");
        } else {
            ToastDialogUtil.dismissLoading();
            ToastDialogUtil.showToast("上传群头像失败");
            Logger2.d(fragment.TAG, "上传群头像出错:" + message);
        }
    }
}
