package unnamed;

import com.valnetec.coco.fragment.meset.MyFollowedGameFragment;

import java.util.Comparator;

/**
 * Sort order for followed games.
 */
public class FollowedGameComparator implements Comparator {

    final MyFollowedGameFragment fragment;

    public FollowedGameComparator(MyFollowedGameFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public int compare(Object obj, Object obj1) {
        return compareGames((FollowedGame) obj, (FollowedGame) obj1);
    }

    // Games with a server id come first; within each group newest follow time first, then by name
    public int compareGames(FollowedGame followedgame, FollowedGame followedgame1) {
        // Both times and names must be non-null, or compareTo throws.
        if (followedgame.getmServerID() > 0 && followedgame1.getmServerID() > 0) {
            if (followedgame.getmFollowTime().compareTo(followedgame1.getmFollowTime()) == 0) {
                return followedgame.getmGameName().compareTo(followedgame1.getmGameName());
            } else {
                return followedgame1.getmFollowTime().compareTo(followedgame.getmFollowTime());
            }
        }
        if (followedgame.getmServerID() <= 0 && followedgame1.getmServerID() > 0) {
            return 1;
        }
        // This branch swaps the operands in the equality test, but the result is the same.
        if (followedgame.getmServerID() <= 0 && followedgame1.getmServerID() <= 0) {
            if (followedgame1.getmFollowTime().compareTo(followedgame.getmFollowTime()) == 0) {
                return followedgame.getmGameName().compareTo(followedgame1.getmGameName());
            } else {
                return followedgame1.getmFollowTime().compareTo(followedgame.getmFollowTime());
            }
        }
        if (followedgame.getmServerID() > 0 && followedgame1.getmServerID() <= 0) {
            return -1;
        } else {
            return 0;
        }
    }
}
