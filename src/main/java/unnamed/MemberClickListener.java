/*
 * One tap listener serves both clan space and family pages. Each constructor reads a context and
 * the member uid up front, and a tap opens the contact card for that uid.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.valnetec.coco.activity.ContactDetailActivity;
import com.valnetec.coco.clan.activity.ClanSpaceActivity;
import com.valnetec.coco.family.FamilyMainFragment;
import com.valnetec.core.manager.model.ClanMemberInfo;

/**
 * A member shown on a clan space or family page was tapped: his card opens (nothing for myself).
 */
public class MemberClickListener implements View.OnClickListener {
    final Context context;
    final AccountInfo currentUser;
    final int memberUid;

    /**
     * Only the int uid is kept, so later changes to the member object do not change which card
     * opens.
     */
    public MemberClickListener(ClanSpaceActivity activity, AccountInfo currentUser, ClanMemberInfo member) {
        this.context = activity;
        this.currentUser = currentUser;
        this.memberUid = member.getMemberUid();
    }

    public MemberClickListener(FamilyMainFragment fragment, AccountInfo currentUser, GuildMember member) {
        // The context comes from the fragment's activity when the listener is built, not when the
        // tap happens.
        this.context = fragment.getActivity();
        this.currentUser = currentUser;
        this.memberUid = member.getMemberUid();
    }

    @Override
    public void onClick(View v) {
        // With no current user the card still opens; it is skipped only when the tapped uid is the
        // user's own.
        if (currentUser == null || currentUser.getUid() != memberUid) {
            ContactDetailActivity.start(context, memberUid);
        }
    }
}
