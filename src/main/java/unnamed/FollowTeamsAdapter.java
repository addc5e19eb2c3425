/*
 * Backs the quick-follow list with two lists: teams for the rows and selectedTeams for the ticks.
 * setTeams fills both from the same input. Each row carries its team as a tag. A tap on a row
 * toggles that team in selectedTeams, redraws the rows and asks the activity to refresh its follow
 * button. getSelectedTeams returns the internal list itself, so callers see later toggles.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.ActivityQuickFollowTeams;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommended teams, each with a tick; a tap ticks or unticks it. New teams start ticked.
 */
public class FollowTeamsAdapter extends BaseAdapter implements View.OnClickListener {
    final Context context;
    final ActivityQuickFollowTeams activity;
    private final List<TeamInfo2> teams = new ArrayList<TeamInfo2>();
    private final List<TeamInfo2> selectedTeams = new ArrayList<TeamInfo2>();

    public FollowTeamsAdapter(Context context, ActivityQuickFollowTeams activity) {
        this.context = context;
        this.activity = activity;
    }

    public void setTeams(List<TeamInfo2> list) {
        // Both lists are cleared first, so a second call replaces the teams rather than appending
        // to them. A null list leaves the adapter empty.
        teams.clear();
        selectedTeams.clear();
        if (list != null) {
            teams.addAll(list);
            selectedTeams.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<TeamInfo2> getSelectedTeams() {
        return selectedTeams;
    }

    @Override
    public int getCount() {
        return teams.size();
    }

    @Override
    public TeamInfo2 getItem(int position) {
        return teams.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_quick_follow_team, parent, false);
            // The listener is attached only when a row is first inflated and recycled rows keep
            // it. The tag set on every bind tells onClick which team the row shows now.
            convertView.setOnClickListener(this);
        }
        TeamInfo2 team = teams.get(position);
        convertView.setTag(team);
        ImageLoadHelper.displayImageWithDefault(team.getLogoUrl(),
                (ImageView) convertView.findViewById(R.id.quick_follow_team_logo), R.drawable.common_default_corner_img);
        ((TextView) convertView.findViewById(R.id.quick_follow_team_name)).setText(team.getName());
        ((TextView) convertView.findViewById(R.id.quick_follow_team_desc)).setText(team.getDesc());
        // The tick's selected state is looked up in selectedTeams on each bind, so
        // notifyDataSetChanged is enough to redraw every tick after a toggle.
        convertView.findViewById(R.id.quick_follow_team_check).setSelected(selectedTeams.contains(team));
        return convertView;
    }

    @Override
    public void onClick(View v) {
        TeamInfo2 team = (TeamInfo2) v.getTag();
        if (team == null) {
            return;
        }
        // remove returns false when the team was not ticked. The same step therefore unticks a
        // ticked team and falls through to add for an unticked one.
        if (!selectedTeams.remove(team)) {
            selectedTeams.add(team);
        }
        notifyDataSetChanged();
        ActivityQuickFollowTeams.refreshFollowButton(activity);
    }
}
