/*
 * Stand-in for the app's own server (which cannot be had): rank lists, counted from the gifts sent
 * (backend.Gifts records): wealth = what a user spent, charm = the charm a user received.
 * RPC appId 4: board.global_wealth_board, board.room_wealth_board (the gifts of one room),
 * board.room_boards (the boards a room has here: its wealth board, room_wealthy_board),
 * level.get_charm_ranklist, activitygift.get_energy_bar (a room's gift rank, shown over the room).
 * Answers {list | rank_list: [{rank, uid, nickname, headimgurl, sex, level, diamond}], myrank}; the
 * charm list's rows are {rank, uid, nick, headimgurl, charm}.
 * Intimacy (each gift given counts 1 between its giver and its receiver): board.global_intimacy_board
 * (the pairs, closest first) and board.fans_intimacy_list (an anchor's fans):
 * {list: [{rank, uid, nickname, headimgurl, sex, level_info, intimacy, anchoruid, anchorname,
 * anchoricon, anchorsex}]}.
 * Rank history (board.onboard_his, level.get_charm_rank_his, gamecenter.get_pool_rank_his,
 * bullfight.get_bullfight_rank_his): {info: {"1".."5": hours on the board}}; the boards here are
 * counted when asked and no history of them is kept, so the hours are 0.
 */
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Ranks extends Area {
    Ranks(BackendServer server) {
        super(server);
    }

    @Override
    Map<String, Object> call(int uid, int appId, String fn, Map<String, Object> arg) {
        if (appId != 4) {
            return null;
        }
        if (fn.equals("board.onboard_his") || fn.equals("level.get_charm_rank_his") || fn.equals("gamecenter.get_pool_rank_his")
                || fn.equals("bullfight.get_bullfight_rank_his")) {
            int who = num(arg, "otheruid", 0);
            if (accounts().user(who > 0 ? who : uid) == null) {
                return fail(-2, "no such user");
            }
            return ok("info", map("1", 0, "2", 0, "3", 0, "4", 0, "5", 0));
        }
        if (fn.equals("board.room_boards")) {
            return ok("room_boards", java.util.Collections.singletonList("room_wealthy_board"));
        }
        boolean charm = fn.equals("level.get_charm_ranklist");
        boolean roomBar = fn.equals("activitygift.get_energy_bar");
        String rid = roomBar || fn.equals("board.room_wealth_board") ? str(arg, "rid", "") : null;
        if (fn.equals("board.global_intimacy_board") || fn.equals("board.fans_intimacy_list")) {
            return intimacy(num(arg, "anchoruid", -1));
        }
        if (!charm && rid == null && !fn.equals("board.global_wealth_board")) {
            return null;
        }
        Map<Integer, Long> score = new LinkedHashMap<>();
        synchronized (server.gifts) {
            for (Map<String, Object> r : server.gifts.records) {
                if (rid == null || rid.equals(r.get("rid"))) {
                    int who = num(r, charm ? "gain_uid" : "pay_uid", -1);
                    score.merge(who, charm ? lng(r, "charm", 0) : lng(r, "cost", 0), Long::sum);
                }
            }
        }
        List<Map.Entry<Integer, Long>> sorted = new ArrayList<>(score.entrySet());
        sorted.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<Object> list = new ArrayList<>();
        int myRank = 0;
        for (Map.Entry<Integer, Long> e : sorted) {
            Map<String, Object> card = accounts().card(e.getKey());
            int rank = list.size() + 1;
            if (e.getKey() == uid) {
                myRank = rank;
            }
            list.add(fn.equals("level.get_charm_ranklist")
                    ? map("rank", rank, "uid", e.getKey(), "nick", card.get("nickname"), "headimgurl", card.get("headimgurl"), "charm", e.getValue())
                    : map("rank", rank, "uid", e.getKey(), "nickname", card.get("nickname"), "headimgurl", card.get("headimgurl"),
                    "sex", card.get("sex"), "level_info", card.get("level_info"), "diamond", e.getValue()));
        }
        return ok(charm || roomBar ? "rank_list" : "list", list, "myrank", myRank);
    }

    /** The giver-receiver pairs by the gifts given (of one receiver when anchor > 0), most first. */
    private Map<String, Object> intimacy(int anchor) {
        Map<List<Integer>, Long> pairs = new LinkedHashMap<>();
        synchronized (server.gifts) {
            for (Map<String, Object> r : server.gifts.records) {
                if (anchor <= 0 || num(r, "gain_uid", -1) == anchor) {
                    pairs.merge(Arrays.asList(num(r, "pay_uid", -1), num(r, "gain_uid", -1)), lng(r, "number", 1), Long::sum);
                }
            }
        }
        List<Object> list = new ArrayList<>();
        pairs.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).forEach(e -> {
            Map<String, Object> fan = accounts().card(e.getKey().get(0));
            Map<String, Object> to = accounts().card(e.getKey().get(1));
            list.add(map("rank", list.size() + 1, "uid", fan.get("uid"), "nickname", fan.get("nickname"), "headimgurl", fan.get("headimgurl"),
                    "sex", fan.get("sex"), "level_info", fan.get("level_info"), "intimacy", e.getValue(), "anchoruid", to.get("uid"),
                    "anchorname", to.get("nickname"), "anchoricon", to.get("headimgurl"), "anchorsex", to.get("sex")));
        });
        return ok("list", list);
    }
}
