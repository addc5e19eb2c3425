/*
 * Click handler that dismisses the invite-follower fragment it was created with, whatever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.dialog.InviteFollowerFragment;

public class InviteFollowerCloseListener implements View.OnClickListener {
    final InviteFollowerFragment fragment;

    public InviteFollowerCloseListener(InviteFollowerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
