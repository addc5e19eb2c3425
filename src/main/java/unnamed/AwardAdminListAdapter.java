/*
 * Shows contacts in rows with an avatar, a display name, a per-member time and a revoke button.
 * Callers supply the members, a map from user id to timestamp through setAwardTimes, and a type
 * string that AwardRevokeClickListener sends with each revoke. setAllChecked then sets one flag
 * per row. A checked row shows the revoke button and hides the time, and an unchecked row does the
 * reverse, so setAllChecked must follow setMembers to give every position a flag.
 */
package unnamed;

import android.annotation.SuppressLint;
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
import java.util.concurrent.ConcurrentHashMap;

public class AwardAdminListAdapter extends BaseAdapter {
    Context context;
    List<ContactInfo> members;
    /**
     * Null until setType is called; while it is null, a revoke tap reports failure without sending
     * any request.
     */
    String type;//撤销请求的类型

    private AwardViewHolder holder;
    /**
     * Keyed by member uid; each value is formatted with TimeUtils.formatDotDate when its row is
     * bound.
     */
    private ConcurrentHashMap<Integer, Long> awardTimes;
    private List<Boolean> checkedStates;

    public AwardAdminListAdapter(Context context) {
        this.context = context;
        members = new ArrayList<>();
        awardTimes = new ConcurrentHashMap<>();
        checkedStates = new ArrayList<>();
    }

    public void setMembers(List<ContactInfo> members) {
        // Empties the previously held list object when a different one arrives, so a caller that
        // kept the old list sees it cleared; passing the same list again leaves it intact.
        if (this.members != members) {
            this.members.clear();
        }
        this.members = members;
        notifyDataSetChanged();
    }

    public void setAwardTimes(ConcurrentHashMap<Integer, Long> awardTimes) {
        // Follows the same clearing rule as setMembers. Null is accepted and then no times are
        // shown. No notifyDataSetChanged here, so new times appear only on the next redraw.
        if (this.awardTimes != null && this.awardTimes != awardTimes) {
            this.awardTimes.clear();
        }
        this.awardTimes = awardTimes;
    }

    public void setAllChecked(boolean b) {
        checkedStates.clear();
        int s = members.size();
        for (int i = 0; i < s; i++) {
            checkedStates.add(b);
        }
        notifyDataSetChanged();
    }

    public void setType(String type) {
        this.type = type;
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

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.set_admin_list_item, null);
            holder = new AwardViewHolder(this);
            holder.avatar = (ImageView) convertView.findViewById(R.id.member_avatar);
            holder.nameText = (TextView) convertView.findViewById(R.id.member_name);
            holder.deleteButton = convertView.findViewById(R.id.delete);
            holder.awardTimeText = (TextView) convertView.findViewById(R.id.vest_award_time);
            convertView.setTag(holder);
        } else {
            holder = (AwardViewHolder) convertView.getTag();
        }
        ContactInfo member = (ContactInfo) getItem(position);
        String headImgUrl = member.getHeadImgUrl();
        ImageLoadHelper.displayHead(headImgUrl,holder.avatar,R.drawable.head_unkonw_r);
        String name = member.getNickname();
        if (member != null) {
            name = member.getShowName();
        }
        holder.nameText.setText(name);

        //时间
        holder.awardTimeText.setText("");
        // The text was blanked first so a recycled row never keeps another member's time; it is
        // filled only when the map holds an entry for this member's uid.
        if (awardTimes!=null){
            Long aLong = awardTimes.get(member.getUid());
            if (aLong!=null){
                holder.awardTimeText.setText(TimeUtils.formatDotDate(aLong));
                holder.awardTimeText.setVisibility(View.VISIBLE);
            }
        }

        ServiceLocator2.getService(UserManager.class).isAdmin();

        holder.deleteButton.setOnClickListener(new AwardRevokeClickListener(this, member));
        // This overrides the visibility set above: an unchecked row shows the time view even when
        // its text is empty.
        if (checkedStates.get(position)) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.awardTimeText.setVisibility(View.GONE);
        } else {
            holder.deleteButton.setVisibility(View.GONE);
            holder.awardTimeText.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

}
