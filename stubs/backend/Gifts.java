/*
 * Stand-in for the app's own server (which cannot be had): gifts and balances. Every user has a
 * diamond balance (bought with money: no payment can be had here, so it stays as it is) and a gold
 * balance (earned through tasks and sign-in). A gift costs its price times the number, in gold
 * unless money_type 1 asks for diamonds; the receiver gains its charm, the giver as much honor
 * (owner_honor), and the receiver gets the system message 21/buy_suc with the gift.
 * RPC appId 4: pay.get_money, pay.get_item_config (the shop: rose and cake for gold, crown and yacht
 * for diamonds; each gift's pictures, a square of its colour, served as files/gift-<itemid>.png),
 * pay.get_gift_config, pay.buy_item (pushes 21/pay.notify_send_gift to the receiver
 * and the room, 21/money_change to the sender, and to the room of a gift to its host, on the first
 * seat, the host's gold beans as 21/anchor.notify_room_gold_bean_update), pay.user_payed_items, pay.user_gained_items,
 * pay.get_my_items_i_pay/_i_gain, pay.diamond_board (who gave the user most), pay.buy_gold_config,
 * pay.buy_gold (diamonds to gold); stored gifts, pieces and unlocks are empty (the gifts received
 * show in 我的背包, see Bag). Recharge: the products
 * page (pay.get_pay_html) and orders (pay.exchange_diamond) are made, but no order is ever paid
 * (status WAITING): the balance never moves; pay.diamond_order_list lists the user's orders (newest
 * first, paged by svrdata.offset); payagent.order makes an agent's (unpaid) order link, from the
 * form of the page /payagent/create_order.html (its button calls AndroidCreateOrder.onClickCreateOrder);
 * payagent.is_payagent answers status 0 for an agent, 1 for anyone else (nobody is an agent
 * unless a test makes one: BackendServer.addPayAgent).
 * Red packets (redpackets.*): diamonds taken from the sender and shared among the openers.
 * Game coins (gamecenter.get_game_coin, gamecenter.diamond_to_game_coin_exchange_rate,
 * gamecenter.exchange_diamond_to_game_coin: diamonds to coins, pushed as 37/game_coin_change);
 * pay.count_item_number and pay.user_items_summarize (gifts given and received, by item);
 * anchor.exchange_user_gold_bean and anchor.get_gold_bean_by_uid (gold beans: the diamonds' worth
 * of the gifts received in diamonds, less those exchanged); cash exchange: anchor.exchange_index
 * (the beans, their rates in cash and in diamonds, the bound phone and the payout account),
 * anchor.exchange_account_sms and _sms_check (an SMS code to the user's phone gives a token),
 * anchor.exchange_account (sets the payout account with that token), anchor.exchange_cash
 * (cash_fen: a withdrawal to the account, recorded and never paid out here; diamond: beans to
 * diamonds at a listed rate; -604 too few beans; refusals in the reply's status), anchor.get_url
 * (the withdrawals page, /anchor/exchange_records.html); sunshine.* (no sunflowers
 * are handed out here: all counts 0). The me page's auto-exchange switches of gold and of game coins
 * (pay.req_auto_exchange_gold(_state), gamecenter.req_auto_exchange_game_coin(_state)) are kept, off
 * at first; while one is off, a purchase that runs short of that money (a gift in gold; a game gift
 * or a fruit machine bet in game coins) sends the user the prompt 21/pay.notify_auto_exchange_gold
 * (type 1 gold, 2 game coins), which offers to turn it on; nothing is exchanged by itself here. A vow pool that fills gives its
 * owner gold beans (see Games).
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

class Gifts extends Area {
    /** itemid, name, price, charm, colour of its picture: the gift shop. */
    private static final Object[][] CATALOGUE = {
            {1, "rose", 10, 1, 0xE91E63}, {2, "cake", 100, 10, 0xFF9800}, {3, "crown", 1000, 100, 0xFFD600}, {4, "yacht", 10000, 1000, 0x2196F3}};
    static final int GOLD_PER_DIAMOND = 10;
    static final int COINS_PER_DIAMOND = 10;

    private final Map<Integer, long[]> balances = new LinkedHashMap<>();
    /** every gift sent: {itemid, item_name, number, price, money_type, pay_uid, gain_uid, rid, buytime, charm} */
    final List<Map<String, Object>> records = new ArrayList<>();
    /** beans that are worth a yuan; {beans, diamonds} a bean exchange may take */
    static final int BEANS_PER_YUAN = 10;
    private static final int[][] BEAN_DIAMONDS = {{10, 10}, {100, 100}, {1000, 1000}};
    /** recharge orders: orderid -> {orderid, uid, time_start, time_finish, diamond, fee_cash, paytype, trade_no}; none is ever paid */
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    /** uid -> gold beans exchanged; uid -> payout account {type, account, name}; uid -> token of the last SMS check */
    private final Map<Integer, Long> beansUsed = new LinkedHashMap<>();
    /** uid -> gold beans given besides the gifts' (a vow pool that filled) */
    private final Map<Integer, Long> beansGiven = new LinkedHashMap<>();
    private final Map<Integer, Map<String, Object>> cashAccounts = new LinkedHashMap<>();
    private final Map<Integer, String> cashTokens = new LinkedHashMap<>();
    /** the pay agents, who make proxy orders for other users */
    private final java.util.Set<Integer> agents = new java.util.LinkedHashSet<>();
    /** withdrawals: {uid, gold_bean, cash_fen, account, time}; none is paid out here */
    private final List<Map<String, Object>> withdrawals = new ArrayList<>();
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

    /** The gifts' pictures as files: a square of the gift's colour each. */
    static Map<String, byte[]> icons() {
        Map<String, byte[]> files = new LinkedHashMap<>();
        for (Object[] item : CATALOGUE) {
            files.put("gift-" + item[0] + ".png", Skills.square((Integer) item[4]));
        }
        return files;
    }

    private String icon(Object id) {
        return server.baseUrl() + "/files/gift-" + id + ".png";
    }

    private static Object[] item(int id) {
        for (Object[] item : CATALOGUE) {
            if ((Integer) item[0] == id) {
                return item;
            }
        }
        return null;
    }

    /** 我的背包's gifts: those the user received, one row a gift with their number. */
    @Override
    synchronized List<Map<String, Object>> items(int uid) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Object[] gift : CATALOGUE) {
            int number = records.stream().filter(r -> num(r, "gain_uid", -1) == uid && r.get("itemid").equals(gift[0]))
                    .mapToInt(r -> num(r, "number", 0)).sum();
            if (number > 0) {
                items.add(map("_id", gift[0], "item_type", "gift", "item_name", gift[1], "item_icon2", icon(gift[0]), "number", number,
                        "item_desc", "Gives " + gift[3] + " charm", "charm", gift[3], "owner_charm", gift[3], "owner_honor", gift[3], "intimacy", 1));
            }
        }
        return items;
    }

    /** A test's own seed: the user becomes a pay agent (nobody is one at first). */
    synchronized void addAgent(int uid) {
        agents.add(uid);
    }

    /** Gold beans given to a user besides those of gifts (a vow pool that filled). */
    synchronized void addBeans(int uid, long beans) {
        beansGiven.merge(uid, beans, Long::sum);
    }

    /**
     * A purchase of the user ran short of gold (type 1) or game coins (2): with the user's
     * auto-exchange switch of that money off, the prompt 21/pay.notify_auto_exchange_gold, whose
     * dialog offers to turn it on.
     */
    synchronized void ranShort(int uid, int type) {
        int[] on = autoExchange.get(uid);
        if (type > 0 && (on == null || on[type - 1] == 0)) {
            server.push(uid, 21, "pay.notify_auto_exchange_gold", map("type", type));
        }
    }

    /** A gift to a room's host (its first seat): the host's gold beans to everyone there, 21/anchor.notify_room_gold_bean_update. */
    private void hostBeans(String rid, int to) {
        Rooms.Room r = server.rooms.room(rid);
        List<Integer> there;
        synchronized (server.rooms) {
            if (r == null || !Integer.valueOf(to).equals(r.seats.get(1))) {
                return;
            }
            there = new ArrayList<>(r.members.keySet());
        }
        Map<String, Object> push;
        synchronized (this) {
            push = map("rid", rid, "uid", to, "gold_bean", beans(to));
        }
        there.forEach(who -> server.push(who, 21, "anchor.notify_room_gold_bean_update", push));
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
                            "owner_honor", item[3], "intimacy", 1, "time_on", 0L, "time_off", 4102444800L, "item_version", 1, "pos", item[0],
                            "item_icon1", icon(item[0]), "item_icon2", icon(item[0]), "item_icon3", icon(item[0]), "item_icon4", icon(item[0])));
                }
                return ok("version", 1, "config_list", configs);
            }
            case "pay.get_gift_config": {
                List<Object> gifts = new ArrayList<>();
                for (Object[] item : CATALOGUE) {
                    gifts.add(map("itemid", item[0], "item_name", item[1], "pos", item[0], "item_icon", icon(item[0]), "locked", 0,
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
                    ranShort(uid, moneyType == 2 ? 1 : 0);
                    return fail(101, "balance too low");
                }
                mine[moneyType - 1] -= cost;
                int charm = (Integer) item[3] * number;
                accounts().addHonor(to, 0, charm);
                accounts().addHonor(uid, charm, 0);
                Map<String, Object> record = map("itemid", item[0], "item_name", item[1], "item_type", "gift", "number", number,
                        "price", item[2], "money_type", moneyType, "pay_uid", uid, "gain_uid", to, "rid", str(arg, "rid", ""),
                        "buytime", now(), "charm", charm, "owner_charm", num(accounts().card(to), "charm", 0), "owner_honor", charm, "cost", cost);
                records.add(record);
                server.afterReply(() -> server.eggs.gave(record));
                server.afterReply(() -> hostBeans(str(arg, "rid", ""), to));
                server.messages.sysmsg(to, 21, "buy_suc", new LinkedHashMap<>(record));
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
                        item.put("item_icon", icon(r.get("itemid")));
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
            case "anchor.exchange_user_gold_bean":
            case "anchor.get_gold_bean_by_uid":
                return ok("gold_bean", beans(num(arg, "req_uid", uid)));
            case "anchor.get_url":
                return ok("url", accounts().pageUrl(uid, server.baseUrl() + "/anchor/exchange_records.html"));
            case "anchor.exchange_index": {
                List<Object> rates = new ArrayList<>();
                for (int[] rate : BEAN_DIAMONDS) {
                    rates.add(map("gold_bean", rate[0], "diamond", rate[1]));
                }
                Map<String, Object> hr = ok("gold_bean", beans(uid), "cash_rate", map("gold_bean", BEANS_PER_YUAN, "cash_fen", 100),
                        "bind_phone", accounts().user(uid).phone == null ? 0 : 1, "diamond_rate", rates);
                if (cashAccounts.containsKey(uid)) {
                    hr.put("exchange_account", cashAccounts.get(uid));
                }
                return hr;
            }
            case "anchor.exchange_account_sms":
                return accounts().user(uid).phone == null ? refuse(-1, "no phone bound") : accounts().sendSms(accounts().user(uid).phone);
            case "anchor.exchange_account_sms_check": {
                if (!accounts().codeMatches(accounts().user(uid).phone, str(arg, "code"))) {
                    return refuse(-2, "wrong code");
                }
                String token = server.letters(16);
                cashTokens.put(uid, token);
                return ok("token", token);
            }
            case "anchor.exchange_account":
                if (!str(arg, "token", "").equals(cashTokens.get(uid)) || str(arg, "account", "").isEmpty()) {
                    return refuse(-2, "verify the phone first");
                }
                cashAccounts.put(uid, map("type", str(arg, "type", ""), "account", str(arg, "account"), "name", str(arg, "name", "")));
                return ok();
            case "anchor.exchange_cash": {
                long beans = lng(arg, "gold_bean", 0);
                long amount = lng(arg, "exchange_amount", 0);
                boolean cash = "cash_fen".equals(str(arg, "exchange_type"));
                boolean rate = false;
                for (int[] r : BEAN_DIAMONDS) {
                    rate |= r[0] == beans && r[1] == amount;
                }
                if (beans <= 0 || amount <= 0 || (cash ? beans * 100 < amount * BEANS_PER_YUAN || !cashAccounts.containsKey(uid) : !rate)) {
                    return refuse(-1, cash ? "no payout account or a wrong amount" : "no such rate");
                }
                if (beans(uid) < beans) {
                    return refuse(-604, "too few gold beans");
                }
                beansUsed.merge(uid, beans, Long::sum);
                if (cash) {
                    withdrawals.add(map("uid", uid, "gold_bean", beans, "cash_fen", amount, "account", cashAccounts.get(uid), "time", Messages.time()));
                } else {
                    mine[0] += amount;
                    server.push(uid, 21, "money_change", map("type", 1, "diamond", mine[0], "gold", mine[1]));
                }
                return ok("gold_bean", beans(uid));
            }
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
                orders.put(orderid, map("orderid", orderid, "uid", uid, "time_start", now(), "time_finish", 0, "diamond", diamond,
                        "fee_cash", diamond * 10, "paytype", num(arg, "paytype", 0), "trade_no", ""));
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
                if (!agents.contains(uid)) {
                    return fail(-2, "not a pay agent");
                }
                if (num(info, "diamond_pay", 0) <= 0 || accounts().user(num(arg, "clientuid", -1)) == null) {
                    return fail(-1, "bad proxy order");
                }
                String orderid = "A" + server.nextId();
                orders.put(orderid, map("orderid", orderid, "uid", num(arg, "clientuid", -1), "time_start", now(), "time_finish", 0,
                        "diamond", num(info, "diamond_pay", 0), "fee_cash", num(info, "cash_yuan", 0) * 100, "paytype", 0, "trade_no", ""));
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
            case "pay.diamond_order_list": {
                List<Object> mineOrders = new ArrayList<>();
                for (Map<String, Object> o : orders.values()) {
                    if (num(o, "uid", -1) == uid) {
                        mineOrders.add(0, o);
                    }
                }
                int offset = num(sub(arg, "svrdata"), "offset", 0);
                List<Object> page = page(mineOrders.subList(Math.min(offset, mineOrders.size()), mineOrders.size()), 0,
                        Math.max(1, num(arg, "limit", 20)), 0);
                return ok("order_list", page, "svrdata", map("offset", offset + page.size()));
            }
            case "payagent.is_payagent":
                // the app reads the reply's status: 0 an agent, any other not
                return agents.contains(uid) ? ok("is_payagent", 1) : refuse(1, "not a pay agent");
            case "payagent.is_payorder_open":
                return ok("is_payagent", 0, "open", 0);
            default:
                return null;
        }
    }

    /** The gold beans of a user: the diamonds of the gifts received in diamonds, less those exchanged. */
    private long beans(int uid) {
        long beans = beansGiven.getOrDefault(uid, 0L) - beansUsed.getOrDefault(uid, 0L);
        for (Map<String, Object> r : records) {
            beans += num(r, "gain_uid", -1) == uid && num(r, "money_type", 0) == 1 ? lng(r, "cost", 0) : 0;
        }
        return beans;
    }

    @Override
    synchronized String page(int uid, String path, Map<String, String> params) {
        if (path.equals("/payagent/create_order.html")) {
            // the agent's order form: 10 diamonds a yuan, as the recharge products are priced
            return "<html><body><h3>代理充值</h3><p>钻石 <input id=\"diamond_pay\" type=\"number\" value=\"60\"></p>"
                    + "<p>赠送钻石 <input id=\"diamond_free\" type=\"number\" value=\"0\"></p>"
                    + "<p>金额（元） <input id=\"cash_yuan\" type=\"number\" value=\"6\"></p>"
                    + "<button id=\"create\" onclick=\"AndroidCreateOrder.onClickCreateOrder(JSON.stringify({"
                    + "cash_yuan: +document.getElementById('cash_yuan').value, diamond_pay: +document.getElementById('diamond_pay').value, "
                    + "diamond_free: +document.getElementById('diamond_free').value, presents: [], other_items: []}))\">创建订单</button>"
                    + "</body></html>";
        }
        if (path.equals("/anchor/exchange_records.html") && uid > 0) {
            StringBuilder html = new StringBuilder("<html><body><h3>提现记录</h3><ul>");
            for (Map<String, Object> w : withdrawals) {
                if (num(w, "uid", -1) == uid) {
                    html.append("<li>").append(w.get("time")).append(" ").append(lng(w, "cash_fen", 0) / 100.0).append("元 (")
                            .append(w.get("gold_bean")).append("金豆)：处理中</li>");
                }
            }
            return html.append("</ul></body></html>").toString();
        }
        return null;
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
