/*
 * Handles the member list reply for the appointment fragment. On success it replaces the adapter's
 * items with the page's items and redraws the list; on failure it shows the message and code.
 */
package unnamed;

import com.valnetec.coco.family.FamilyMemberAppointFragment;

import java.util.List;

public class MemberListCallback extends ResultCallback3
{
    final FamilyMemberAppointFragment fragment;

    public MemberListCallback(FamilyMemberAppointFragment fragment, Object owner)
    {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String message, Object data)
    {
        // The page is cast without type arguments, so its items are taken to be GuildMember
        // entries.
        PagedResult page = (PagedResult)data;
        onMemberList(code, message, page);
    }

    public void onMemberList(int code, String message, PagedResult<GuildMember> page)
    {
        if (code == 0)
        {
            List<GuildMember> memberList = page.getItems();
            MemberListAdapter adapter = FamilyMemberAppointFragment.getAdapter(fragment);
            adapter.setItems(memberList);
            // The explicit notify makes the list redraw with the new items.
            FamilyMemberAppointFragment.getAdapter(fragment).notifyDataSetChanged();
        }
        else
        {
            ToastDialogUtil.showToastWithCode(message, code);
        }
    }
}
