/*
 * Finishes a description save. On success it notifies the edit callback, hides the keyboard and
 * closes the editor. On failure it restores the old sign in the fragment's account info and shows
 * a failure toast, leaving the editor open for another try.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;

import com.valnetec.coco.R;

import com.valnetec.coco.fragment.meset.SelfDescEditFrament;

public class DescUpdateCallback extends ResultCallback3 {

    final SelfDescEditFrament owner;

    public DescUpdateCallback(SelfDescEditFrament that, Object data) {
        super(data);
        this.owner = that;
    }

    @Override
    public void onResult(final int errorCode, final String description, final Object data) {
        handleResult(errorCode, description, (AccountInfo) data);
    }

    public void handleResult(int errorCode, String description, AccountInfo data) {
        if (errorCode == 0) {
            Logger2.debug(SelfDescEditFrament.TAG, "更新成功.");
            // The edit callback is optional; when set, it receives success as code 0 with a null
            // description.
            if (SelfDescEditFrament.getEditCallback(owner) != null) {
                SelfDescEditFrament.getEditCallback(owner).onFinished(0, null);
            }
            // HIDE_NOT_ALWAYS does not hide a keyboard that was shown with SHOW_FORCED.
            SelfDescEditFrament.getInputMethodManager(owner).hideSoftInputFromWindow(SelfDescEditFrament
                    .getInputView(owner).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            SelfDescEditFrament.closeEditor(owner);
        } else {
            // Puts back the sign DescSaveClickListener saved before the update was sent.
            SelfDescEditFrament.getAccountInfo(owner).setSign(SelfDescEditFrament.getOldSign(owner));
            ToastDialogUtil.showToastRes(R.string.toast_updateprofile_failed);
            Logger2.error(SelfDescEditFrament.TAG, "更新个人信息失败.");
        }
    }

}
