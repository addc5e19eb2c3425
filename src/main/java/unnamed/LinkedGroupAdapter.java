package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.valnetec.coco.team_topic.activity.TeamGroupManagerActivity;
import com.valnetec.core.manager.model.TeamBoundGroupInfo;

import java.util.List;

/**
 * The other groups linked to a team, as its managers see them: a tap opens the group, a long press
 * unlinks it from the team (the remove listener hears it once done).
 */
public class LinkedGroupAdapter extends TeamBoundGroupAdapter implements View.OnLongClickListener {
    final TeamGroupManagerActivity activity;
    private LinkedGroupRemoveListener removeListener;

    public LinkedGroupAdapter(TeamGroupManagerActivity activity, int teamId, List<TeamBoundGroupInfo> groups) {
        super(activity, groups, null, teamId, 0);
        this.activity = activity;
    }

    public void setRemoveListener(LinkedGroupRemoveListener listener) {
        this.removeListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        view.setTag(Integer.valueOf(position));
        view.setOnLongClickListener(this);
        return view;
    }

    @Override
    public boolean onLongClick(View v) {
        int position = (Integer) v.getTag();
        TeamBoundGroupInfo group = getItem(position);
        ServiceLocator2.get(TeamService.class).linkGroup(teamId, group.getmGroupUID(), TeamService.GROUP_UNLINK,
                new LinkedGroupUnlinkCallback(this, position, group));
        return true;
    }

    /** The group was unlinked (LinkedGroupUnlinkCallback). */
    public void onUnlinked(int position, TeamBoundGroupInfo group) {
        if (removeListener != null) {
            removeListener.onLinkedGroupRemoved(position, group);
        }
    }
}
