package unnamed;

import com.valnetec.coco.team_topic.activity.TeamDetailActivity;

import java.util.List;

/**
 * The topics of a team's screen; it also holds the team shown, and shows the held topics
 * (setCachedTopics) until the first page arrives.
 */
public class TeamTopicAdapter extends TopicRowAdapter {
    private TeamInfo2 teamInfo;

    public TeamTopicAdapter(TeamDetailActivity activity, Object owner) {
        super(activity);
    }

    public void setTeamInfo(TeamInfo2 teamInfo) {
        this.teamInfo = teamInfo;
    }

    public TeamInfo2 getTeamInfo() {
        return teamInfo;
    }

    public void setCachedTopics(List<TopicInfo> cached) {
        setTopics(cached);
    }
}
