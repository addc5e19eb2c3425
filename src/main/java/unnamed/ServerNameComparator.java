/*
 * Orders GameZoneServerInfo items by server name. It implements the raw Comparator, so compare
 * casts both arguments and needs GameZoneServerInfo items.
 */
package unnamed;

import com.valnetec.coco.fragment.meset.SelectGameZServerFragment;

import java.util.Comparator;

public class ServerNameComparator implements
        Comparator {
    final SelectGameZServerFragment fragment;

    public ServerNameComparator(SelectGameZServerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareServerNames((GameZoneServerInfo) o1, (GameZoneServerInfo) o2);
    }

    public int compareServerNames(GameZoneServerInfo s, GameZoneServerInfo t) {
        // String.compareTo compares by UTF-16 code unit and is case-sensitive, so "Z" sorts before
        // "a". The left name must be non-null.
        return s.getmServerName().compareTo(t.getmServerName());
    }
}
