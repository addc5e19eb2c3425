/*
 * Pairs an index with a list of RoomBanner values through IndexedValue.
 */
package unnamed;

import java.util.List;

public final class RoomBannerListResult extends IndexedValue<List<RoomBanner>> {
    public RoomBannerListResult(int index, List<RoomBanner> value) {
        super(index, value);
    }
}
