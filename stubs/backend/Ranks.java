/*
 * Stand-in for the app's own server (which cannot be had): rank lists, counted from the gifts sent
 * (backend.Gifts records): wealth = what a user spent, charm = the charm a user received.
 * RPC appId 4: board.global_wealth_board, board.room_wealth_board (the gifts of one room),
 * level.get_charm_ranklist. Answers {list | rank_list: [{rank, uid, nickname, headimgurl, sex,
 * level, diamond}], myrank}.
 */
package backend;

import java.util.ArrayList;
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
        boolean charm = fn.equals("level.get_charm_ranklist");
        String rid = fn.equals("board.room_wealth_board") ? str(arg, "rid", "") : null;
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
            list.add(map("rank", rank, "uid", e.getKey(), "nickname", card.get("nickname"), "headimgurl", card.get("headimgurl"),
                    "sex", card.get("sex"), "level_info", card.get("level_info"), "diamond", e.getValue()));
        }
        return ok(charm ? "rank_list" : "list", list, "myrank", myRank);
    }
}
