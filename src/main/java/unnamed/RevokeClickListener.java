/*
 * Tap handler of a row's revoke icon. It asks for confirmation, naming the member by nickname, and
 * the confirm action sends the revocation for that member.
 */
package unnamed;

import android.view.View;

class RevokeClickListener implements View.OnClickListener
{
    final MemberListAdapter adapter;
    final GuildMember item;
    RevokeClickListener(MemberListAdapter adapter, GuildMember item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view)
    {
        String s = item.getNickName();
        ToastDialogUtil.showActionDialog(adapter.fragment.getActivity(), "提示", "是否撤销" + s + "的副族长职位？", new RevokeConfirmListener(this));
    }
}
