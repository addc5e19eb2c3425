/*
 * Stand-in for the app's own server (which cannot be had): gifts and balances. Every user has a
 * diamond balance (bought with money: no payment can be had here, so it stays as it is) and a gold
 * balance (earned through tasks and sign-in). A gift costs its price times the number, in gold
 * unless money_type 1 asks for diamonds; the receiver gains its charm.
 * RPC appId 4: pay.get_money, pay.get_item_config (the shop: rose and cake for gold, crown and yacht
 * for diamonds), pay.get_gift_config, pay.buy_item (pushes 21/pay.notify_send_gift to the receiver
 * and the room, 21/money_change to the sender), pay.user_payed_items, pay.user_gained_items,
 * pay.get_my_items_i_pay/_i_gain, pay.diamond_board (who gave the user most), pay.buy_gold_config,
 * pay.buy_gold (diamonds to gold); stored gifts, pieces and unlocks are empty. Recharge: the products
 * page (pay.get_pay_html) and orders (pay.exchange_diamond) are made, but no order is ever paid
 * (status WAITING): the balance never moves; payagent.order makes an agent's (unpaid) order link.
 * Red packets (redpackets.*): diamonds taken from the sender and shared among the openers.
 * Game coins (gamecenter.get_game_coin, gamecenter.diamond_to_game_coin_exchange_rate,
 * gamecenter.exchange_diamond_to_game_coin: diamonds to coins, pushed as 37/game_coin_change);
 * pay.count_item_number and pay.user_items_summarize (gifts given and received, by item);
 * anchor.exchange_user_gold_bean (gold beans: the diamonds' worth of the gifts received in
 * diamonds); anchor.get_url (nobody is a signed anchor here: no page); sunshine.* (no sunflowers
 * are handed out here: all counts 0). The me page's auto-exchange switches of gold and of game coins
 * (pay.req_auto_exchange_gold(_state), gamecenter.req_auto_exchange_game_coin(_state)) are kept, off
 * at first; nothing is exchanged by itself here.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

class Gifts extends Area {
    /** itemid, name, price, charm: the gift shop. */
    private static final Object[][] CATALOGUE = {
            {1, "rose", 10, 1}, {2, "cake", 100, 10}, {3, "crown", 1000, 100}, {4, "yacht", 10000, 1000}};
    static final int GOLD_PER_DIAMOND = 10;
    static final int COINS_PER_DIAMOND = 10;

    private final Map<Integer, long[]> balances = new LinkedHashMap<>();
    /** every gift sent: {itemid, item_name, number, price, money_type, pay_uid, gain_uid, rid, buytime, charm} */
    final List<Map<String, Object>> records = new ArrayList<>();
    /** recharge orders: orderid -> diamonds asked; none is ever paid */
    private final Map<String, Integer> orders = new LinkedHashMap<>();
    /** red packets by id: {id, diamond, msg, num, open_num, owner, type, state, time} and their shares */
    private final Map<String, Map<String, Object>> packets = new LinkedHashMap<>();
    private final Map<String, List<Integer>> shares = new LinkedHashMap<>();
    /** per packet: opener uid -> diamonds gained, in opening order */
    private final Map<String, Map<Integer, Integer>> gains = new LinkedHashMap<>();
    private final Random random = new Random();
    /** uid -> whether gold and game coins are exchanged automatically (1) or not (0) */
    private final Map<Integer, int[]> autoExchange = new LinkedHashMap<>();

    Gifts(BackendServer server) {
        super(server);
    }

    /** {diamond, gold, game coins} of a user. */
    synchronized long[] balance(int uid) {
        return balances.computeIfAbsent(uid, k -> new long[3]);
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

    /** A test's own seed: diamonds given to a user (no payment can add them here). */
    synchronized void addDiamonds(int uid, long diamonds) {
        balance(uid)[0] += diamonds;
    }

    @Override
    synchronized Map<String, Object> call(int uid, int appId, String fn, Map<String, Object> arg) {
        if (appId == 4 && fn.startsWith("redpackets.")) {
            return redPacket(uid, fn, arg);
        }
        if (appId != 4 || !(fn.startsWith("pay.") || fn.startsWith("payagent.") || fn.startsWith("gamecenter.")
                || fn.startsWith("anchor.") || fn.startsWith("sunshine."))) {
            return null;
        }
        long[] mine = balance(uid);
        switch (fn) {
            case "pay.get_money":
                return ok("diamond", mine[0], "gold", mine[1], "is_first_pay", 1);
            case "pay.get_item_config": {
                // rose and cake cost gold, crown and yacht diamonds; on sale all the time
                List<Object> configs = new ArrayList<>();
                for (Object[] item : CATALOGUE) {
                    boolean gold = (Integer) item[2] <= 100;
                    configs.add(map("itemid", item[0], "item_name", item[1], "item_type", "gift", "money_type", gold ? 2 : 1,
                            "price", gold ? 0 : item[2], "gold_price", gold ? item[2] : 0, "charm", item[3], "owner_charm", item[3],
                            "intimacy", 1, "time_on", 0L, "time_off", 4102444800L, "item_version", 1, "pos", item[0]));
                }
                return ok("version", 1, "config_list", configs);
            }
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
                        "money_type", moneyType, "pay_uid", uid, "gain_uid", to, "rid", str(arg, "rid", ""), "buytime", now(),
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
            case "pay.get_my_items_i_pay":
            case "pay.get_my_items_i_gain": {
                String key = fn.endsWith("i_pay") ? "pay_uid" : "gain_uid";
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> r : records) {
                    if (num(r, key, -1) == uid && list.size() < Math.max(1, num(arg, "limit", 20))) {
                        Map<String, Object> item = new LinkedHashMap<>(r);
                        item.put("item_type", "gift");
                        item.put("item_icon", "");
                        list.add(0, item);
                    }
                }
                return ok("itemlist", list, "svrdata", map("offset", list.size()));
            }
            case "pay.diamond_board": {
                // who gave the user most (in price), most first
                Map<Integer, Long> totals = new LinkedHashMap<>();
                for (Map<String, Object> r : records) {
                    if (num(r, "gain_uid", -1) == num(arg, "uid", uid)) {
                        totals.merge(num(r, "pay_uid", -1), lng(r, "cost", 0), Long::sum);
                    }
                }
                List<Object> list = new ArrayList<>();
                totals.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).forEach(e -> {
                    Map<String, Object> card = accounts().card(e.getKey());
                    list.add(map("pay_uid", e.getKey(), "total", e.getValue(), "nickname", card.get("nickname"), "headimgurl",
                            card.get("headimgurl")));
                });
                return ok("retlist", list, "svrdata", map());
            }
            case "gamecenter.get_game_coin": {
                int who = num(arg, "req_uid", uid);
                return accounts().user(who) == null ? fail(-2, "no such user") : ok("game_coin", balance(who)[2]);
            }
            case "gamecenter.diamond_to_game_coin_exchange_rate":
                return ok("diamond", 1, "game_coin", COINS_PER_DIAMOND);
            case "gamecenter.exchange_diamond_to_game_coin": {
                long diamonds = lng(arg, "number", 0);
                if (diamonds <= 0 || mine[0] < diamonds) {
                    return fail(101, "balance too low");
                }
                mine[0] -= diamonds;
                mine[2] += diamonds * COINS_PER_DIAMOND;
                server.push(uid, 21, "money_change", map("type", 1, "diamond", mine[0], "gold", mine[1]));
                server.push(uid, 37, "game_coin_change", map("game_coin", mine[2]));
                return ok("game_coin", mine[2]);
            }
            case "pay.count_item_number": {
                // gifts received, by item: {"itemid": number}
                Map<String, Long> counts = new LinkedHashMap<>();
                for (Map<String, Object> r : records) {
                    if (num(r, "gain_uid", -1) == num(arg, "gain_uid", uid)
                            && (num(arg, "itemid", -1) < 0 || num(r, "itemid", -2) == num(arg, "itemid", -1))) {
                        counts.merge(str(r, "itemid"), lng(r, "number", 0), Long::sum);
                    }
                }
                return ok("map", counts);
            }
            case "pay.user_items_summarize": {
                int who = num(arg, "query_uid", uid);
                Map<String, Object> hr = ok();
                for (String side : new String[]{"pay", "gain"}) {
                    Map<Integer, Long> numbers = new LinkedHashMap<>();
                    for (Map<String, Object> r : records) {
                        if (num(r, side + "_uid", -1) == who) {
                            numbers.merge(num(r, "itemid", 0), lng(r, "number", 0), Long::sum);
                        }
                    }
                    List<Object> list = new ArrayList<>();
                    numbers.forEach((item, n) -> list.add(map("itemid", item, "number", n)));
                    hr.put(side + "_total", numbers.values().stream().mapToLong(Long::longValue).sum());
                    hr.put(side + "_list", list);
                }
                return hr;
            }
            case "anchor.exchange_user_gold_bean": {
                long beans = 0;
                for (Map<String, Object> r : records) {
                    beans += num(r, "gain_uid", -1) == uid && num(r, "money_type", 0) == 1 ? lng(r, "cost", 0) : 0;
                }
                return ok("gold_bean", beans);
            }
            case "anchor.get_url":
                return ok("url", "");
            case "sunshine.userstation":
                return ok("number", 0, "interval", 0, "last_point", now(), "limit", 0, "left", 0);
            case "sunshine.anchorstation":
                return ok("number", 0, "icon", 0, "sunflower", 0);
            case "sunshine.flowering_anchors":
                return ok("anchoruids", new ArrayList<>(), "flowers_anchoruids", new ArrayList<>());
            case "pay.get_gift_items":
            case "pay.get_fragment_items":
            case "pay.user_unlock_items":
                // nobody owns stored gifts or pieces here; nothing is unlocked
                return ok("items", new ArrayList<>(), "unlock_items", new ArrayList<>());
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
            case "pay.get_pay_html": {
                StringBuilder html = new StringBuilder("<html><body>");
                for (int[] p : new int[][] {{60, 0, 6}, {300, 30, 30}}) {
                    html.append("<button onclick=\"window.Payment.sendPayInfo(").append(p[0]).append(',').append(p[1]).append(',')
                            .append(p[2]).append(")\">").append(p[0]).append("钻石 ").append(p[2]).append("元</button>");
                }
                return ok("html", html.append("</body></html>").toString());
            }
            case "pay.exchange_diamond": {
                int diamond = num(arg, "diamond", 0);
                if (diamond <= 0) {
                    return fail(-1, "no such product");
                }
                // An order that no payment will ever finish here.
                String orderid = "O" + server.nextId();
                orders.put(orderid, diamond);
                return ok("orderid", orderid, "diamond", diamond, "fee_total", diamond * 10, "payparam",
                        map("orderinfo", "out_trade_no=" + orderid + "&total_fee=" + diamond / 10.0, "appid", "", "partnerid", "",
                                "prepayid", orderid, "noncestr", "", "timestamp", "", "package", "", "sign", "",
                                "notify_url", "http://127.0.0.1:" + server.httpPort + "/pay/notify"));
            }
            case "pay.query_exchange_diamond_status":
                if (!orders.containsKey(str(arg, "orderid", ""))) {
                    return fail(107, "no such order");
                }
                return ok("status", "WAITING", "total_diamonds", mine[0], "delta_diamond", 0, "paytype", 2);
            case "payagent.order": {
                // an agent's order for a user: a link the user pays through recharge (never paid here)
                Map<String, Object> info = sub(arg, "orderinfo");
                if (num(info, "diamond_pay", 0) <= 0 || accounts().user(num(arg, "clientuid", -1)) == null) {
                    return fail(-1, "bad proxy order");
                }
                String orderid = "A" + server.nextId();
                orders.put(orderid, num(info, "diamond_pay", 0));
                return ok("agent_order", "http://127.0.0.1:" + server.httpPort + "/payagent/pay?orderid=" + orderid);
            }
            case "pay.req_auto_exchange_gold":
            case "gamecenter.req_auto_exchange_game_coin":
                // the app sends option "0" to turn it on, "1" to turn it off; nothing exchanges by itself here
                autoExchange.computeIfAbsent(uid, k -> new int[2])[fn.startsWith("pay.") ? 0 : 1] = "0".equals(str(arg, "option")) ? 1 : 0;
                return ok();
            case "pay.req_auto_exchange_gold_state":
            case "gamecenter.req_auto_exchange_game_coin_state":
                return ok("state", autoExchange.computeIfAbsent(uid, k -> new int[2])[fn.startsWith("pay.") ? 0 : 1]);
            case "pay.diamond_order_list":
                return ok("status", 0, "list", new ArrayList<>(), "total", 0);
            case "payagent.is_payagent":
            case "payagent.is_payorder_open":
                return ok("is_payagent", 0, "open", 0);
            default:
                return null;
        }
    }

    private Map<String, Object> packet(String id, boolean withOwner) {
        Map<String, Object> p = new LinkedHashMap<>(packets.get(id));
        if (p.get("state").equals(3) && now() - (Long) p.get("time") > 24 * 3600) {
            packets.get(id).put("state", 6);
            p.put("state", 6);
        }
        p.remove("time");
        if (withOwner) {
            p.put("uinfo", accounts().card((Integer) p.get("owner")));
        }
        return p;
    }

    private Map<String, Object> redPacket(int uid, String fn, Map<String, Object> arg) {
        String id = str(arg, "id", "");
        if (!fn.equals("redpackets.create_red_packet") && !packets.containsKey(id)) {
            return fail(-1, "no such red packet");
        }
        switch (fn) {
            case "redpackets.create_red_packet": {
                int type = num(arg, "type", 0) == 1 ? 1 : 0;
                int number = num(arg, "num", 0);
                int diamond = num(arg, "diamond", 0);
                if (number <= 0 || diamond < number) {
                    return fail(-1, "bad red packet");
                }
                if (balance(uid)[0] < diamond) {
                    return fail(-6, "balance too low");
                }
                balance(uid)[0] -= diamond;
                server.push(uid, 21, "money_change", map("type", 1, "diamond", balance(uid)[0], "gold", balance(uid)[1]));
                List<Integer> parts = new ArrayList<>();
                int left = diamond;
                for (int i = number; i > 1; i--) {
                    // lucky: random, at least 1 each; normal: equal
                    int part = type == 1 ? 1 + random.nextInt(left - i + 1) : diamond / number;
                    parts.add(part);
                    left -= part;
                }
                parts.add(left);
                id = "R" + server.nextId();
                packets.put(id, map("id", id, "diamond", diamond, "msg", str(arg, "msg", ""), "num", number, "open_num", 0,
                        "owner", uid, "type", type, "state", 3, "time", now()));
                shares.put(id, parts);
                gains.put(id, new LinkedHashMap<>());
                Map<String, Object> hr = ok();
                hr.putAll(packet(id, false));
                return hr;
            }
            case "redpackets.open_red_packet": {
                Map<Integer, Integer> gained = gains.get(id);
                Map<String, Object> p = packets.get(id);
                if (!gained.containsKey(uid)) {
                    if (packet(id, false).get("state").equals(6)) {
                        return fail(-5, "red packet expired");
                    }
                    if (shares.get(id).isEmpty()) {
                        return fail(-4, "red packet is empty");
                    }
                    int share = shares.get(id).remove(0);
                    gained.put(uid, share);
                    p.put("open_num", gained.size());
                    if (shares.get(id).isEmpty()) {
                        p.put("state", 4);
                    }
                    balance(uid)[0] += share;
                    server.push(uid, 21, "money_change", map("type", 1, "diamond", balance(uid)[0], "gold", balance(uid)[1]));
                }
                return ok("gained", 1, "red_packet", packet(id, true), "gain_info", map("diamond", gained.get(uid)));
            }
            case "redpackets.red_packet_state": {
                Integer mine = gains.get(id).get(uid);
                return ok("gained", mine == null ? 0 : 1, "red_packet", packet(id, true), "gain_info", map("diamond", mine == null ? 0 : mine));
            }
            case "redpackets.red_packet_gain_info": {
                List<Object> list = new ArrayList<>();
                int best = gains.get(id).values().stream().mapToInt(Integer::intValue).max().orElse(0);
                boolean allTaken = shares.get(id).isEmpty();
                for (Map.Entry<Integer, Integer> g : gains.get(id).entrySet()) {
                    list.add(map("diamond", g.getValue(), "gain_uid", g.getKey(), "max", allTaken && g.getValue() == best ? 1 : 0,
                            "uinfo", accounts().card(g.getKey())));
                }
                return ok("red_packet", packet(id, true), "gain_list", list);
            }
            default:
                return null;
        }
    }
}
