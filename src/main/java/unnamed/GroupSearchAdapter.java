/*
 * Renders each TeamInfo2 given to setGroups as a row that shows the team name, and a tap on a row
 * calls the registered OnGroupSelectedListener with that row's position and team. setGroups stores
 * the caller's list itself and does not notify, so the view redraws only once notifyDataSetChanged
 * is called.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnetec.coco.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Teams found by the relevance editor's search; a tap picks the team.
 */
public class GroupSearchAdapter extends BaseAdapter {
    final Context context;
    private List<TeamInfo2> teams = new ArrayList<TeamInfo2>();
    private OnGroupSelectedListener listener;

    public GroupSearchAdapter(Context context) {
        this.context = context;
    }

    public void setOnGroupSelectedListener(OnGroupSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * A null list is accepted: getCount then reports 0, so getItem and getView are not asked for
     * any position.
     */
    public void setGroups(List<TeamInfo2> teams) {
        this.teams = teams;
    }

    @Override
    public int getCount() {
        return teams == null ? 0 : teams.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_group_search_team_item, parent, false);
        }
        final TeamInfo2 team = getItem(position);
        ((TextView) convertView.findViewById(R.id.team_name)).setText(team.getName());
        // A fresh listener is attached on every bind, so a recycled row reports the position and
        // team of its latest bind rather than its first one.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, a tap does nothing.
                if (listener != null) {
                    listener.onGroupSelected(position, team);
                }
            }
        });
        return convertView;
    }
}
