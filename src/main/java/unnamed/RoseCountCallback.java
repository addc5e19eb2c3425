/*
 * Sums the rose counts from a result map and stores the total in the owner's room.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

class RoseCountCallback extends ResultCallback3 {

    final GiftLoadListener owner;


    RoseCountCallback(GiftLoadListener giftLoadListener,Object cookie) {
        super(cookie);
        owner = giftLoadListener;
    }

    @Override
    public void onResult(int code, String msg, Object result)
    {

        onRoseCountResult(code,msg,(Map) result);
    }

    public void onRoseCountResult(int code, String msg, Map<String, Number> counts)
    {
        Logger2.debug(owner.room.tag, " get my rose count result = " + counts);
        // A failed call or a null map leaves the room's count unchanged. Each value is read as a
        // long and added, so an empty map stores 0.
        if (code == 0 && counts != null) {
            int total = 0;
            Iterator<Map.Entry<String, Number>> iterator = counts.entrySet().iterator();
            while (iterator.hasNext()) {
                total = (int) (total + iterator.next().getValue().longValue());
            }
            owner.room.setRoseCount(total);
        }
    }
}
