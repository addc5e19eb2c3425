/*
 * Accepts a team record only when it is non-null and its sub kind is anything other than 1.
 */
package unnamed;

class ActiveTeamFilter implements Predicate<TeamRecord> {

        ActiveTeamFilter(VoiceTeamsLoadTask father) {
            this.owner = father;
        }

        @Override
        public boolean test(final TeamRecord team) {
            return (team != null) && (team.getSubKind() != 1);
        }

        final VoiceTeamsLoadTask owner;
    }
