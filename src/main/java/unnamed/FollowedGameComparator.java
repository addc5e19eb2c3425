/*
 * Orders FollowedGame objects for a MyFollowedGameFragment. compare casts both arguments and
 * delegates to compareGames, so any other element type throws ClassCastException.
 */
package unnamed;

import com.valnetec.coco.fragment.meset.MyFollowedGameFragment;

import java.util.Comparator;

public class FollowedGameComparator implements Comparator {

    final MyFollowedGameFragment fragment;

    public FollowedGameComparator(MyFollowedGameFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public int compare(Object o1, Object o2) {
        return compareGames((FollowedGame) o1, (FollowedGame) o2);
    }

    // Games with a server id come first; within each group newest follow time first, then by name
    public int compareGames(FollowedGame lhs, FollowedGame rhs) {
        // Follow times compare rhs against lhs, giving descending order; equal times fall back to
        // ascending name order, so two games followed at the same time named B and A sort as A, B.
        if (lhs.getmServerID() > 0 && rhs.getmServerID() > 0) {
            if (lhs.getmFollowTime().compareTo(rhs.getmFollowTime()) == 0) {
                return lhs.getmGameName().compareTo(rhs.getmGameName());
            } else {
                return rhs.getmFollowTime().compareTo(lhs.getmFollowTime());
            }
        }
        // A game whose server id is 0 or negative sorts after one with a positive id; the last
        // branch is the mirror case returning -1.
        if (lhs.getmServerID() <= 0 && rhs.getmServerID() > 0) {
            return 1;
        }
        if (lhs.getmServerID() <= 0 && rhs.getmServerID() <= 0) {
            if (rhs.getmFollowTime().compareTo(lhs.getmFollowTime()) == 0) {
                return lhs.getmGameName().compareTo(rhs.getmGameName());
            } else {
                return rhs.getmFollowTime().compareTo(lhs.getmFollowTime());
            }
        }
        if (lhs.getmServerID() > 0 && rhs.getmServerID() <= 0) {
            return -1;
        } else {
            return 0;
        }
    }
}
