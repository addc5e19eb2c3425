/*
 * Checks for an app update. Tourists get a refusal toast. Other users see an update dialog with
 * the update content when the latest version number is higher than the current one, and a
 * no-update message otherwise.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.meset.SystemSetMainFragment;

public class LogoutClickListener implements View.OnClickListener {

    final SystemSetMainFragment owner;

    public LogoutClickListener(SystemSetMainFragment that) {
        this.owner = that;
    }

    @Override
    public void onClick(final View v) {
        if (!ServiceLocator2.getService(UserManager.class).isTourist()) {
            // The comparison is strictly greater: equal versions, such as 12 and 12, show the
            // no-update message.
            if (SystemSetMainFragment.getLatestVersion(owner) > SystemSetMainFragment.getCurrentVersion(
                    owner)) {
                new UpdateDialog(owner.getActivity(), ServiceLocator2.getService(
                        UserManager.class).getUpdateContent()).show();
            } else {
                ToastDialogUtil.showMessageDialog(owner.getActivity(),
                        owner.getString(R.string.msg_no_need_update));
            }
        } else {
            ToastDialogUtil.showToast(owner.getString(R.string.msg_tourist_can_not_do));
        }
    }

}
