/*
 * Stand-in for the app's own server (which cannot be had): 我的背包. RPC appId 4, pay.get_items
 * (item_type "gift", "skill", or "" for all): the user's items, as the areas that gave them hold
 * them (Area.items): the gifts received (Gifts), the skills opened (Skills) and the privileges the
 * wolf game's daily box gave, while they last (Games). Pieces (pay.get_fragment_items) stay empty.
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Bag extends Area {
    Bag(BackendServer server) {
        super(server);
    }

    /** Not locked itself: each area's items lock that area alone, one after the other. */
    @Override
    Map<String, Object> call(int uid, int appId, String fn, Map<String, Object> arg) {
        if (appId != 4 || !fn.equals("pay.get_items")) {
            return null;
        }
        String type = str(arg, "item_type", "");
        List<Object> items = new ArrayList<>();
        for (Area area : server.areas) {
            for (Map<String, Object> item : area.items(uid)) {
                if (type.isEmpty() || type.equals(item.get("item_type"))) {
                    items.add(item);
                }
            }
        }
        return ok("items", items);
    }
}
