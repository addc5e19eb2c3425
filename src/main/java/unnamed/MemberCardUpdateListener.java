/*
 * Updates the open group card from a member-changed event: the event's member replaces the card's
 * member only when it belongs to the same group and is the same member the card shows.
 */
package unnamed;

import com.valnetec.coco.fragment.group.GroupCardFragment;

/**
 * Redraws the group card when its member's card or options changed.
 */
public class MemberCardUpdateListener implements EventListener {
    final GroupCardFragment fragment;

    public MemberCardUpdateListener(GroupCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        GroupMember member = ((GroupMemberChangedEvent) data).member;
        // The fragment must still be added; a mismatched group or member uid leaves the card
        // untouched.
        if (member != null && member.getGroup_uid() == fragment.getGroupUid()
                && member.getMem_uid() == fragment.getMemberUid() && fragment.isAdded()) {
            fragment.setMember(member);
            fragment.updateCard();
        }
    }
}
