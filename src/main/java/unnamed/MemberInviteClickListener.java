/*
 * Click handler that closes the member management fragment, then opens the contact detail screen
 * for the fragment's seat value through the navigator module.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.member.MemberManageFragment;

public class MemberInviteClickListener implements View.OnClickListener {
    final MemberManageFragment fragment;

    public MemberInviteClickListener(MemberManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
        DifferenceHandler.getHandler(NavigatorModule.class).openContactDetail(fragment.getActivity(), fragment.seat);
    }
}
