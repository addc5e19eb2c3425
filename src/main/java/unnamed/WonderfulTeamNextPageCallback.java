/*
 * Passes a reply for a later page to WonderfulMoreTeamActivity.onTeamListLoaded, with the page
 * number fixed at construction.
 */
package unnamed;

import com.valnetec.coco.team_topic.activity.WonderfulMoreTeamActivity;

import java.util.List;

/**
 * A next page of wonderful teams arrived.
 */
public class WonderfulTeamNextPageCallback extends ResultCallback3<List<TeamInfo2>> {
    final WonderfulMoreTeamActivity activity;
    final int pageNo;

    public WonderfulTeamNextPageCallback(WonderfulMoreTeamActivity activity, Object owner, int pageNo) {
        super(owner);
        this.activity = activity;
        this.pageNo = pageNo;
    }

    @Override
    public void onResult(int code, String msg, List<TeamInfo2> data) {
        // The handler and arguments are the same as for the first page, so the activity can tell
        // the two apart only by pageNo.
        WonderfulMoreTeamActivity.onTeamListLoaded(activity, pageNo, code, msg, data);
    }
}
