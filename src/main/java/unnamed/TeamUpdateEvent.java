package unnamed;

/**
 * Payload of TYPE_TEAM_UPDATE and TYPE_TEAM_FOLLOW_STATE: the team as it is now.
 */
public class TeamUpdateEvent {
    public final TeamInfo2 team;

    public TeamUpdateEvent(TeamInfo2 team) {
        this.team = team;
    }
}
