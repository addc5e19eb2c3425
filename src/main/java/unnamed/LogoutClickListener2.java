/*
 * Click handler that asks before logging out: it shows an action dialog titled and worded from two
 * string resources, with a LogoutConfirmListener that runs when the dialog's action is chosen.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.SystemSetMainFragment;

public class LogoutClickListener2 implements View.OnClickListener {
    final SystemSetMainFragment fragment;

    public LogoutClickListener2(SystemSetMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ToastDialogUtil.showActionDialog(this.fragment.getActivity(),
                this.fragment.getString(2131034910),
                this.fragment.getString(2131034740),
                new LogoutConfirmListener(this));
    }
}
