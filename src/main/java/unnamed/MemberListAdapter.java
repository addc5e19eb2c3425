/*
 * List adapter for the appointment fragment's members. Each row shows an avatar, a nickname and a
 * revoke icon, and the row views are kept in a tag holder so recycled rows skip the lookups.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.family.FamilyMemberAppointFragment;

public class MemberListAdapter extends BaseListAdapter<GuildMember>
{
    final FamilyMemberAppointFragment fragment;
    public MemberListAdapter(FamilyMemberAppointFragment fragment, Context context)
    {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        MemberViewHolder2 mvh;
        // A fresh row is inflated and its holder cached in the tag; a recycled row reuses that
        // holder.
        if (view == null)
        {
            view = getInflater().inflate(2130903788, parent, false);
            mvh = new MemberViewHolder2();
            mvh.avatar = ((ImageView)view.findViewById(2131429642));
            mvh.nickName = ((TextView)view.findViewById(2131428863));
            mvh.appointIcon = ((ImageView)view.findViewById(2131430292));
            view.setTag(mvh);
        }
        else
        {
            mvh = (MemberViewHolder2)view.getTag();
        }
        GuildMember member = getItem(position);
        String headImgUrl = member.getHeadImgUrl();
        ImageLoadHelper.displayThumbnail(headImgUrl, mvh.avatar, 2130838347);
        String nickName = member.getNickName();
        mvh.nickName.setText(nickName);
        int memStatus = member.getMemStatus();
        int status = FamilyMemberAppointFragment.getMemberStatus(fragment);
        // The revoke icon shows only when the member's status matches the status the fragment
        // lists and the current item's own member status is 1. Otherwise it is hidden, so a
        // recycled row drops an icon from its earlier use.
        if (memStatus == status && ServiceLocator2.get(ItemApi.class).currentItem().getMemStatus() == 1)
        {
            mvh.appointIcon.setVisibility(View.VISIBLE);
            // A new listener on each bind ties the icon to this row's member, not to the member
            // the recycled view showed before.
            mvh.appointIcon.setOnClickListener(new RevokeClickListener(this, member));
        }
        else
        {
            mvh.appointIcon.setVisibility(View.GONE);
        }
        return view;
    }
}
