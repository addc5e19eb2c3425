/*
 * Exposes TeamRowAdapter's team list under the names setData, addData and getData. Each passes
 * straight to setTeams, addTeams or getTeams.
 */
package unnamed;

import android.content.Context;

import java.util.List;

/**
 * The wonderful (featured) teams.
 */
public class WonderfulTeamAdapter extends TeamRowAdapter {

    public WonderfulTeamAdapter(Context context) {
        super(context);
    }

    public void setData(List<TeamInfo2> list) {
        setTeams(list);
    }

    public void addData(List<TeamInfo2> list) {
        addTeams(list);
    }

    public List<TeamInfo2> getData() {
        return getTeams();
    }
}
