package unnamed;

/**
 * Told which group the user picked: a chat group from the group chooser, or a team found by the
 * team search (with its position in the results). Each host implements the form it offers.
 */
public interface OnGroupSelectedListener {
    default void onGroupSelected(GroupInfo group) {
    }

    default void onGroupSelected(int position, TeamInfo2 team) {
    }
}
