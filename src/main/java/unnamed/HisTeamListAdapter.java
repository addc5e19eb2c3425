package unnamed;

import android.content.Context;

import com.valnetec.coco.team_topic.activity.HisTeamListActivity;

/**
 * The teams a user follows or runs, on that user's team list.
 */
public class HisTeamListAdapter extends TeamRowAdapter {
    final HisTeamListActivity activity;

    public HisTeamListAdapter(Context context, HisTeamListActivity activity) {
        super(context);
        this.activity = activity;
    }
}
