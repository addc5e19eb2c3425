/*
 * Orders GameZoneServerInfo entries by server name, used to sort the server list shown in the
 * followed-game location popup.
 */
package unnamed;

import com.valnetec.coco.fragment.meset.MyFollowedGameFragment;

import java.util.Comparator;

public class LocationComparator implements Comparator {
    final MyFollowedGameFragment fragment;

    public LocationComparator(MyFollowedGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object serverInfo1, Object serverInfo2) {
        // The raw Comparator takes Objects, so any element that is not a GameZoneServerInfo throws
        // ClassCastException here.
        return compareServerNames((GameZoneServerInfo) serverInfo1, (GameZoneServerInfo) serverInfo2);
    }

    public int compareServerNames(GameZoneServerInfo serverInfo1, GameZoneServerInfo serverInfo2) {
        // String.compareTo is case-sensitive and compares UTF-16 code units: "Beta" sorts before
        // "alpha" because 'B' is 66 and 'a' is 97; a null name throws NullPointerException.
        return serverInfo1.getmServerName().compareTo(serverInfo2.getmServerName());
    }
}
