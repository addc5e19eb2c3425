package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.SystemSetMainFragment;

public class ConfirmDialogClickListener implements View.OnClickListener {

    final SystemSetMainFragment owner;

    public ConfirmDialogClickListener(SystemSetMainFragment that) {
        owner = that;
    }

    @Override
    public void onClick(final View v) {
        // Asks for confirmation first; the logout work runs in LogoutConfirmListener.
        ToastDialogUtil.showActionDialog(owner.getActivity(), owner
                        .getString(R.string.dialog_logout_title), owner
                        .getString(R.string.dialog_logout_msg),
                new LogoutConfirmListener(this));
    }

}
