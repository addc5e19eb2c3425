/*
 * On confirm, opens the invite screen through the DifferenceActionModule handler using the
 * fragment's context, then closes the award dialog.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.dialog.OnlineAwardFragment;

public class OnlineAwardConfirmClickListener implements View.OnClickListener {
    final OnlineAwardFragment fragment;

    public OnlineAwardConfirmClickListener(final OnlineAwardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DifferenceHandler.getHandler(DifferenceActionModule.class).openInvite(fragment.context);
        fragment.dismiss();
    }
}
