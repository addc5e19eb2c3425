/*
 * Binds a list of contacts into rows that show an avatar, a display name and a revoke button.
 * setMembers replaces the list, and setAllChecked then fills one flag per member that decides
 * whether each row's revoke button is shown, so it has to follow every setMembers before rows are
 * drawn. Tapping a row's button hands that member to RevokeClickListener3, which reads this
 * adapter's context and members fields directly.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;

import java.util.ArrayList;
import java.util.List;

public class AdminListAdapter extends BaseAdapter {
    Context context;
    List<ContactInfo> members;

    private MemberViewHolder4 holder;
    /**
     * One flag per position, read by getView through the row position, so it needs at least as
     * many entries as there are members.
     */
    private List<Boolean> checkedStates;

    public AdminListAdapter(Context context) {
        this.context = context;
        members = new ArrayList<>();
        checkedStates = new ArrayList<>();
    }


    public void setMembers(List<ContactInfo> members) {
        // Keeps the caller's list itself rather than a copy, so later changes to it show up on the
        // next redraw.
        this.members = members;
        notifyDataSetChanged();
    }
    public void setAllChecked(boolean b) {
        // Rebuilds the flags from scratch: with 3 members and b true the list becomes [true, true,
        // true], whatever its old length.
        checkedStates.clear();
        int s = members.size();
        for (int i = 0; i < s; i++) {
            checkedStates.add(b);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its holder as its tag, so only new rows are inflated and
        // have their child views looked up.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.set_admin_list_item, null);
            holder = new MemberViewHolder4();
            holder.avatar = (ImageView) convertView.findViewById(R.id.member_avatar);
            holder.nameText = (TextView) convertView.findViewById(R.id.member_name);
            holder.deleteButton = convertView.findViewById(R.id.delete);
            convertView.setTag(holder);
        } else {
            holder = (MemberViewHolder4) convertView.getTag();
        }
        ContactInfo member = (ContactInfo) getItem(position);
        String headImgUrl = member.getHeadImgUrl();
        ImageLoadHelper.displayHead(headImgUrl,holder.avatar,R.drawable.head_unkonw_r);
        String name = member.getNickname();
        if (member != null) {
            name = member.getShowName();
        }
        holder.nameText.setText(name);
        // A fresh listener on every bind makes a recycled row revoke the member it now shows, not
        // the one it showed before.
        holder.deleteButton.setOnClickListener(new RevokeClickListener3(this, member));
        // Checked rows show the button; unchecked rows drop it from the layout with GONE.
        if (checkedStates.get(position)) {
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }
        return convertView;
    }

}
