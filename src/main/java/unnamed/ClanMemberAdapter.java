/*
 * Draws clan member rows and turns a tap on a row's action into a role change or a kick through
 * ClanService. getView uses getAction to decide whether a row shows an action and what it says.
 * onClick branches again on the same fields to pick the request. type and clanUid are fixed at
 * construction, and the modes are set later. Results go to ClanMemberActionCallback, so the list
 * reloads only through the member list event.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.ContactDetailActivity;
import com.valnetec.core.manager.model.ClanMemberInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Members of a clan (avatar, name; roles 1 leader, 2 队长, 3 副队长, 99 member). The row's action
 * depends on the list: in edit mode "撤销" takes a leader role back (99); a manageable list of type
 * "leader" or "sub_leader" appoints with "任命" (not the leader), of type "remove" kicks with "移除".
 * Tapping a row in a search opens the member's card.
 */
public class ClanMemberAdapter extends BaseListAdapter<ClanMemberInfo> implements View.OnClickListener {
    final Activity activity;
    final String type;
    final int clanUid;
    /**
     * setManageable and setSearchMode don't redraw; only setEditMode does.
     */
    private boolean manageable;
    /**
     * Takes effect only for rows inflated after it is set, because the row click listener is
     * attached at inflation.
     */
    private boolean searchMode;
    private boolean editMode;

    public ClanMemberAdapter(Activity activity, String type, int clanUid) {
        super(activity);
        this.activity = activity;
        this.type = type;
        this.clanUid = clanUid;
    }

    public void setMembers(List<ClanMemberInfo> members) {
        setItems(members);
        notifyDataSetChanged();
    }

    public List<ClanMemberInfo> getMembers() {
        // Returns a copy, so callers can change it without touching the adapter's rows.
        return new ArrayList<ClanMemberInfo>(getItems());
    }

    public void setManageable(boolean manageable) {
        this.manageable = manageable;
    }

    public void setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /** The role a "leader" / "sub_leader" list appoints (the roles the status lists show). */
    int getAppointedRole() {
        // Any type other than "leader", including "remove", maps to 3; onClick uses it only
        // outside the remove case.
        return "leader".equals(type) ? 2 : 3;
    }

    private String getAction(ClanMemberInfo member) {
        if (editMode) {
            return "撤销";
        }
        if (manageable && ("leader".equals(type) || "sub_leader".equals(type))) {
            // No appoint button for someone already in the target role or for the leader. Example:
            // in a "leader" list, roles 99 and 3 get "任命", while roles 2 and 1 get none.
            return member.getMemStatus() == getAppointedRole() || member.getMemStatus() == 1 ? null : "任命";
        }
        // The leader can never be removed; any other type, or a list that is not manageable, shows
        // no action.
        return manageable && "remove".equals(type) && member.getMemStatus() != 1 ? "移除" : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_team_user_row, parent, false);
            // Listeners are attached once per inflated row, and the tags set below point them at
            // the current member when the row is reused.
            convertView.findViewById(R.id.user_row_action).setOnClickListener(this);
            if (searchMode) {
                convertView.setOnClickListener(this);
            }
        }
        ClanMemberInfo member = getItem(position);
        ImageLoadHelper.displayHeadImage(member.getHeadImgUrl(), (ImageView) convertView.findViewById(R.id.user_row_avatar),
                R.drawable.default_header);
        ((TextView) convertView.findViewById(R.id.user_row_name)).setText(member.getNickName());
        TextView action = (TextView) convertView.findViewById(R.id.user_row_action);
        String text = getAction(member);
        action.setText(text);
        // A null label hides the button altogether.
        action.setVisibility(text == null ? View.GONE : View.VISIBLE);
        action.setTag(member);
        convertView.setTag(member);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        ClanMemberInfo member = (ClanMemberInfo) v.getTag();
        // Any click that is not on the action button is a row click, and row clicks are wired only
        // in search mode.
        if (v.getId() != R.id.user_row_action) {
            ContactDetailActivity.start(activity, member.getMemberUid());
            return;
        }
        ClanService service = ServiceLocator2.get(ClanService.class);
        ResultCallback3 callback = new ClanMemberActionCallback(activity);
        // Same order of checks as getAction: edit mode first, then remove, then appoint.
        if (editMode) {
            service.setMemberStatus(clanUid, member.getMemberUid(), 99, callback); // back to a member
        } else if ("remove".equals(type)) {
            // Each kick sends a list of just this one member.
            List<Integer> uids = new ArrayList<Integer>();
            uids.add(member.getMemberUid());
            service.kickMembers(clanUid, uids, callback);
        } else {
            service.setMemberStatus(clanUid, member.getMemberUid(), getAppointedRole(), callback);
        }
    }
}
