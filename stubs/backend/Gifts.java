/*
 * Stand-in for the app's own server (which cannot be had): gifts and balances. Every user has a
 * diamond balance (bought with money: no payment can be had here, so it stays as it is) and a gold
 * balance (earned through tasks and sign-in). A gift costs its price times the number, in gold
 * unless money_type 1 asks for diamonds; the receiver gains its charm.
 * RPC appId 4: pay.get_money, pay.get_gift_config, pay.buy_item (pushes 21/pay.notify_send_gift to
 * the receiver and the room, 21/money_change to the sender), pay.user_payed_items,
 * pay.user_gained_items, pay.buy_gold_config, pay.buy_gold (diamonds to gold). The recharge calls
 * (pay.get_pay_html, pay.exchange_diamond, payagent.order...) answer that payment is unavailable.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Gifts extends Area {
    /** itemid, name, price, charm: the gift shop. */
    private static final Object[][] CATALOGUE = {
            {1, "rose", 10, 1}, {2, "cake", 100, 10}, {3, "crown", 1000, 100}, {4, "yacht", 10000, 1000}};
    static final int GOLD_PER_DIAMOND = 10;

    private final Map<Integer, long[]> balances = new LinkedHashMap<>();
    /** every gift sent: {itemid, item_name, number, price, money_type, pay_uid, gain_uid, rid, buytime, charm} */
    final List<Map<String, Object>> records = new ArrayList<>();

    Gifts(BackendServer server) {
        super(server);
    }

    /** {diamond, gold} of a user. */
    synchronized long[] balance(int uid) {
        return balances.computeIfAbsent(uid, k -> new long[2]);
    }

    synchronized void addGold(int uid, long gold) {
        balance(uid)[1] += gold;
        server.push(uid, 21, "money_change", map("type", 2, "diamond", balance(uid)[0], "gold", balance(uid)[1]));
    }

    private static Object[] item(int id) {
        for (Object[] item : CATALOGUE) {
            if ((Integer) item[0] == id) {
                return item;
            }
        }
        return null;
    }

    @Override
    synchronized Map<String, Object> call(int uid, int appId, String fn, Map<String, Object> arg) {
        if (appId != 4 || !(fn.startsWith("pay.") || fn.startsWith("payagent."))) {
            return null;
        }
        long[] mine = balance(uid);
        switch (fn) {
            case "pay.get_money":
                return ok("diamond", mine[0], "gold", mine[1], "is_first_pay", 1);
            case "pay.get_gift_config": {
                List<Object> gifts = new ArrayList<>();
                for (Object[] item : CATALOGUE) {
                    gifts.add(map("itemid", item[0], "item_name", item[1], "pos", item[0], "item_icon", "", "locked", 0,
                            "redirect", "", "price", item[2], "charm", item[3], "money_type", 2));
                }
                return ok("gift_list", gifts);
            }
            case "pay.buy_item": {
                Object[] item = item(num(arg, "itemid", -1));
                int to = num(arg, "gain_uid", -1);
                int number = Math.max(1, num(arg, "number", 1));
                if (item == null) {
                    return fail(108, "no such gift");
                }
                if (accounts().user(to) == null) {
                    return fail(-1, "no such user");
                }
                int moneyType = num(arg, "money_type", 2) == 1 ? 1 : 2;
                long cost = (long) (Integer) item[2] * number;
                if (mine[moneyType - 1] < cost) {
                    return fail(101, "balance too low");
                }
                mine[moneyType - 1] -= cost;
                int charm = (Integer) item[3] * number;
                accounts().addHonor(to, 0, charm);
                Map<String, Object> record = map("itemid", item[0], "item_name", item[1], "number", number, "price", item[2],
                        "money_type", moneyType, "pay_uid", uid, "gain_uid", to, "rid", str(arg, "rid", ""), "buytime", Messages.time(),
                        "charm", charm, "owner_charm", num(accounts().card(to), "charm", 0), "cost", cost);
                records.add(record);
                Map<String, Object> push = new LinkedHashMap<>(record);
                push.put("gain_uinfo", accounts().card(to));
                push.put("pay_uinfo", accounts().card(uid));
                push.put("clienttag", sub(arg, "clienttag"));
                push.put("normal", 1);
                server.push(to, 21, "pay.notify_send_gift", push);
                server.push(uid, 21, "money_change", map("type", moneyType, "diamond", mine[0], "gold", mine[1]));
                server.tasks.progress(uid, "send_gift");
                return ok("item", record, "diamond", mine[0], "gold", mine[1]);
            }
            case "pay.user_payed_items":
            case "pay.user_gained_items": {
                String key = fn.endsWith("payed_items") ? "pay_uid" : "gain_uid";
                int who = num(arg, key, uid);
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> r : records) {
                    if (num(r, key, -1) == who) {
                        list.add(0, r);
                    }
                }
                return ok("total", list.size(), "list", list, "data", list);
            }
            case "pay.buy_gold_config":
                return ok("diamond", 1, "gold", GOLD_PER_DIAMOND);
            case "pay.buy_gold": {
                int diamonds = num(arg, "number", 0);
                if (diamonds <= 0 || mine[0] < diamonds) {
                    return fail(101, "balance too low");
                }
                mine[0] -= diamonds;
                addGold(uid, (long) diamonds * GOLD_PER_DIAMOND);
                return ok("diamond", mine[0], "gold", mine[1]);
            }
            case "pay.get_pay_html":
            case "pay.exchange_diamond":
            case "pay.req_auto_exchange_gold":
            case "payagent.order":
                // No payment can be had here: the user stays unpaid.
                return fail(-1, "payment is not available");
            case "pay.query_exchange_diamond_status":
            case "pay.diamond_order_list":
                return ok("status", 0, "list", new ArrayList<>(), "total", 0);
            case "payagent.is_payagent":
            case "payagent.is_payorder_open":
                return ok("is_payagent", 0, "open", 0);
            default:
                return null;
        }
    }
}
