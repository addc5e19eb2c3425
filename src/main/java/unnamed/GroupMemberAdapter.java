/*
 * Lists group members for one management action chosen at construction: mode 100 gives each row an
 * add button wired to AddMemberClickListener, any other mode a minus button wired to
 * RemoveMemberClickListener2. Names come from the member record and avatars from the contact that
 * ContactService returns for the member uid.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * 群成员适配器
 */
public class GroupMemberAdapter extends BaseAdapter {
    Context context;
    private List members;
    /**
     * Only the value 100 is tested; every other value selects the remove behaviour.
     */
    private int mode;//当前的操作，添加或撤销

    /**
     * @params mode 操作，添加或撤销
     * */
    public GroupMemberAdapter(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public int getCount() {
        return members == null ? 0 : members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Stores the caller's list by reference and does not notify observers itself; elements must be
     * GroupMember because getView casts them.
     */
    public void setMembers(List members) {
        this.members = members;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MemberViewHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.group_manage_member_item, null);
            holder = new MemberViewHolder(this);
            holder.avatar = (ImageView) convertView
                    .findViewById(R.id.groupManageAvatarImageView);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.groupManageNameTextView);
            holder.actionButton = (ImageView) convertView
                    .findViewById(R.id.groupManageActionButton);
            convertView.setTag(holder);
        } else {
            holder = (MemberViewHolder) convertView.getTag();
        }


        GroupMember entity = (GroupMember) getItem(position);
        ContactService contactService = ServiceLocator2
                .getService(ContactService.class);
        // The contact lookup feeds only the avatar URL; the row's name comes from the member
        // record.
        ContactInfo contactInfo = contactService.getContact(entity.getMem_uid());
        holder.nameText.setText(entity.getShowName());
        ImageLoadHelper.displayThumbnail(contactInfo.getHeadImgUrl(), holder.avatar,
                R.drawable.def_head);

        if (mode == 100) {
            holder.actionButton.setImageResource(R.drawable.group_detail_addicon);
            // A new listener is set on every bind so a recycled row's button acts on the member it
            // now shows.
            holder.actionButton.setOnClickListener(new AddMemberClickListener(this, entity));
        } else {
            holder.actionButton.setImageResource(R.drawable.ic_minus_btn);
            holder.actionButton.setOnClickListener(new RemoveMemberClickListener2(this, entity));
        }
        return convertView;
    }
}
