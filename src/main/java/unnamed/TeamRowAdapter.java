/*
 * Adapter for a team list that keeps its own list of rows: setTeams clears and refills it,
 * addTeams appends a page, and both notify the view. Each bound row shows the team's logo, name,
 * intro and follower count and stores the team as a tag. The adapter is the single click listener
 * for every row, so it reads that tag back to open the tapped team's detail screen.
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
import com.valnetec.coco.team_topic.activity.TeamDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of teams, one row each (logo, name, intro, followers); tapping a row opens the team.
 * The team lists of the forum screens are this adapter under their own names.
 */
public class TeamRowAdapter extends BaseAdapter implements View.OnClickListener {
    protected final Context context;
    /**
     * Owned by the adapter; getTeams returns this same list, and changes made through it appear
     * only after a notify.
     */
    protected final List<TeamInfo2> teams = new ArrayList<TeamInfo2>();

    public TeamRowAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the rows. */
    public void setTeams(List<TeamInfo2> list) {
        teams.clear();
        addTeams(list);
    }

    /** Adds rows at the end (a next page). */
    public void addTeams(List<TeamInfo2> list) {
        // A null page adds nothing but still refreshes, so setTeams(null) empties the list.
        if (list != null) {
            teams.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<TeamInfo2> getTeams() {
        return teams;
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
        // The team id is used as the row id, so an id stays with its team rather than its
        // position.
        return teams.get(position).getTeamId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_team_row, parent, false);
        }
        TeamInfo2 team = teams.get(position);
        ImageLoadHelper.displayImageWithDefault(team.getLogoUrl(),
                (ImageView) convertView.findViewById(R.id.team_row_logo), R.drawable.common_default_corner_img);
        ((TextView) convertView.findViewById(R.id.team_row_name)).setText(team.getName());
        ((TextView) convertView.findViewById(R.id.team_row_desc)).setText(team.getDesc());
        ((TextView) convertView.findViewById(R.id.team_row_count)).setText(String.valueOf(team.getFollowerNum()));
        // The team_row_name id serves only as the tag key here, and onClick must read the tag with
        // that same key.
        convertView.setTag(R.id.team_row_name, team);
        // The same listener is shared by every row; the tag set just above is what tells the rows
        // apart.
        convertView.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        TeamInfo2 team = (TeamInfo2) v.getTag(R.id.team_row_name);
        TeamDetailActivity.start(context, team.getTeamId());
    }
}
