/*
 * Opens a family member's profile from the member list. If the member's uid equals the signed-in
 * user's uid, the own-account screen opens; otherwise the contact detail screen for that uid
 * opens.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.ContactDetailActivity;
import com.valnetec.coco.activity.meset.MyAccountDetailActivity;

class MemberDetailClickListener implements View.OnClickListener {
    final FamilyMemberExpandableAdapter owner;
    final GuildMember member;

    MemberDetailClickListener(FamilyMemberExpandableAdapter owner, GuildMember member) {
        this.owner = owner;
        this.member = member;
    }

    public void onClick(View view) {
        UserManager userManager = ServiceLocator.get(UserManager.class);
        if(userManager.getCurrentUser().getUid() == this.member.getMemberUid()) {
            MyAccountDetailActivity.launch(this.owner.context);
        } else {
            ContactDetailActivity.launch(this.owner.context, this.member.getMemberUid());
        }

    }
}
