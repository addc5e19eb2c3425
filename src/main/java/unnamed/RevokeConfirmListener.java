/*
 * Confirm action of the revoke dialog. It sends the appoint request for the row's member with mode
 * 99, which the result callback treats as a revocation.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.FamilyMemberAppointFragment;

class RevokeConfirmListener implements View.OnClickListener
{
    final RevokeClickListener parent;

    RevokeConfirmListener(RevokeClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onClick(View view)
    {
        FamilyMemberAppointFragment.appointMember(parent.adapter.fragment, FamilyMemberAppointFragment.getFamilyUid(parent.adapter.fragment), parent.item, 99);
    }
}
