/*
 * Stand-in for the app's own server (which cannot be had): the wolf game (狼人杀), played at the 10
 * game seats of a voice room of sub_kind 2, with no rules beyond what lets a game start and end: no
 * night is played here (no kill, potion, check or shot follows), each day the living vote one out,
 * and the game is over when no wolf lives (the good side wins) or the wolves are as many as the
 * others (the wolves win). A winner gets 2 points, a loser none. Pushes go on appId 45.
 * RPC appId 4:
 * - werewolf.start_match and quick_join_game: a wolf room with a free seat and no game, made for the
 *   user (its owner) when there is none: {time_out}, then 45/werewolf.notify_match_result {result 0,
 *   rid}; werewolf.cancel_match and join_new_game (the matched room stays);
 * - werewolf.req_seat_operation, opcode 1 sit on a free seat, 2 sit on seat_no (45/notify_sit_down),
 *   3 ready, 4 not ready (45/notify_seat_operation opcode 2, 3), 5 leave the seat (opcode 1), 6 the
 *   owner puts seat_no's player off (45/notify_sys_kick); werewolf.req_lock_or_unlock_seat (the
 *   owner: opcode 1 lock, 2 unlock; 45/notify_lock_or_unlock_seat); werewolf.req_game_info (the
 *   seats, stage and round);
 * - werewolf.req_start_game (the owner, with at least 3 seated and all ready): 45/notify_start_game
 *   with the role cards (a wolf for each 3 players, the others villagers); werewolf.req_grab_role
 *   (the role wanted: a wolf while wolf cards are left, else a villager); once all have a role each
 *   gets 45/notify_grab_role_result (and the wolves their fellows), and a second later the day's vote opens
 *   (45/notify_round_change, notify_vote); werewolf.req_vote (opcode 1 a seat, 2 none): once the
 *   living have voted, 45/notify_vote_result (the seat with most votes is out; none on a tie), then
 *   another vote or 45/notify_game_over {winner 1 wolves or 2 the good side, role_list};
 * - werewolf.get_integral_by_uid (games, points, games and wins by role), get_integral_rank,
 *   get_integral_rank_this_week and _last_week (points over all games: no weeks are kept);
 * - werewolf.werewolf_kill, witch_operation, prophet_operation, hunter_operation,
 *   survival_end_to_speak, end_to_say_last_words, speaker_mic_op and req_spectators are answered
 *   and change nothing here; req_send_bullet_screen goes to the room as 45/notify_bullet_screen.
 * Refusals go in the reply's status (Area.refuse), where the app's GameRoom reads them.
 */
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

class Wolves extends Area {
    private static final int SEATS = 10;
    private static final int MIN_PLAYERS = 3;
    private static final int WOLF = 1;
    private static final int VILLAGER = 2;
    private static final int VOTE_TIME = 30;
    private static final int WIN_POINTS = 2;

    /** A wolf room's game: seat -> uid, who is ready, the locked seats, the stage and the round. */
    private static final class Game {
        final Map<Integer, Integer> seats = new TreeMap<>();
        final Set<Integer> ready = new HashSet<>();
        final Set<Integer> locked = new HashSet<>();
        /** uid -> role, once given; the living; voter seat -> seat voted (0 none) */
        final Map<Integer, Integer> roles = new LinkedHashMap<>();
        final Set<Integer> alive = new HashSet<>();
        final Map<Integer, Integer> votes = new LinkedHashMap<>();
        int stage = 1;
        int round;
        int wolves;
    }

    private final Map<String, Game> games = new HashMap<>();
    /** uid -> {games, points}; uid -> role -> {games, wins} */
    private final Map<Integer, int[]> points = new HashMap<>();
    private final Map<Integer, Map<Integer, int[]>> byRole = new HashMap<>();

    Wolves(BackendServer server) {
        super(server);
    }

    @Override
    Map<String, Object> call(int uid, int appId, String fn, Map<String, Object> arg) {
        if (appId != 4 || !fn.startsWith("werewolf.")) {
            return null;
        }
        synchronized (server.rooms) {
            synchronized (this) {
                return wolf(uid, fn, arg);
            }
        }
    }

    /** The night's clock: the day's vote opens a moment after the roles are told. */
    private final Timer night = new Timer("backend-wolf-night", true);

    /** What follows once the reply has gone, under the same locks as a call. */
    private void later(Runnable work) {
        server.afterReply(() -> {
            synchronized (server.rooms) {
                synchronized (this) {
                    work.run();
                }
            }
        });
    }

    private void toRoom(Rooms.Room r, String fn, Map<String, Object> arg) {
        arg.put("rid", r.info.get("rid"));
        for (int who : new ArrayList<>(r.members.keySet())) {
            server.push(who, 45, fn, new LinkedHashMap<>(arg));
        }
    }

    private int seatOf(Game g, int uid) {
        return g.seats.entrySet().stream().filter(e -> e.getValue() == uid).map(Map.Entry::getKey).findFirst().orElse(0);
    }

    private Map<String, Object> wolf(int uid, String fn, Map<String, Object> arg) {
        switch (fn) {
            case "werewolf.start_match":
            case "werewolf.quick_join_game": {
                String rid = null;
                for (Map.Entry<String, Game> e : games.entrySet()) {
                    Rooms.Room r = server.rooms.room(e.getKey());
                    if (r != null && e.getValue().stage == 1 && e.getValue().seats.size() + e.getValue().locked.size() < SEATS) {
                        rid = e.getKey();
                    }
                }
                if (rid == null) {
                    rid = str(server.dispatch(uid, 4, "room.create", map("title", accounts().nickname(uid) + "的狼人杀", "kind", 0, "sub_kind", 2)), "rid");
                    games.put(rid, new Game());
                }
                String matched = rid;
                server.afterReply(() -> server.push(uid, 45, "werewolf.notify_match_result", map("result", 0, "rid", matched)));
                return ok("time_out", VOTE_TIME);
            }
            case "werewolf.cancel_match":
            case "werewolf.join_new_game":
                return ok();
            case "werewolf.get_integral_by_uid": {
                int who = num(arg, "uid", uid);
                List<Object> info = new ArrayList<>();
                byRole.getOrDefault(who, new HashMap<>()).forEach((role, n) -> info.add(map("role_type", role, "num", n[0], "win_num", n[1],
                        "role_name", role == WOLF ? "狼人" : "村民")));
                int[] mine = points.getOrDefault(who, new int[2]);
                return ok("all_num", mine[0], "integral_sum", mine[1], "game_info", info);
            }
            case "werewolf.get_integral_rank":
            case "werewolf.get_integral_rank_this_week":
            case "werewolf.get_integral_rank_last_week": {
                List<Object> list = new ArrayList<>();
                int myRank = 0;
                List<Map.Entry<Integer, int[]>> sorted = new ArrayList<>(points.entrySet());
                sorted.sort((a, b) -> b.getValue()[1] - a.getValue()[1]);
                for (Map.Entry<Integer, int[]> e : sorted) {
                    Map<String, Object> card = accounts().card(e.getKey());
                    myRank = e.getKey() == uid ? list.size() + 1 : myRank;
                    list.add(map("uid", e.getKey(), "headimgurl", card.get("headimgurl"), "nickname", card.get("nickname"),
                            "integral_sum", e.getValue()[1], "all_num", e.getValue()[0], "rank", list.size() + 1));
                }
                return ok("rank_list", page(list, 1, num(arg, "limit", 0), 1), "myrank", myRank,
                        "my_integral_sum", points.getOrDefault(uid, new int[2])[1]);
            }
            default:
                break;
        }
        String rid = str(arg, "rid", "");
        Rooms.Room r = server.rooms.room(rid);
        if (r == null || num(r.info, "sub_kind", 0) != 2) {
            return refuse(-1, "no wolf game in this room");
        }
        Game g = games.computeIfAbsent(rid, k -> new Game());
        g.seats.values().removeIf(who -> !r.members.containsKey(who) && g.stage == 1);
        boolean owner = num(r.info, "uid", -1) == uid;
        int seat = num(arg, "seat_no", 0);
        switch (fn) {
            case "werewolf.req_game_info": {
                List<Object> seatMap = new ArrayList<>();
                for (int no = 1; no <= SEATS; no++) {
                    Integer who = g.seats.get(no);
                    Map<String, Object> card = who == null ? map() : accounts().card(who);
                    boolean mine = who != null && (who == uid || g.stage == 10);
                    seatMap.add(map("uid", who == null ? -1 : who, "headimgurl", card.get("headimgurl"), "nickname", card.get("nickname"),
                            "role_type", mine ? g.roles.getOrDefault(who, 0) : 0, "lock_state", g.locked.contains(no) ? 1 : 0,
                            "state", who == null ? 0 : g.stage == 1 ? (g.ready.contains(who) ? 2 : 1) : g.alive.contains(who) ? 3 : 4));
                }
                return ok("round", g.round, "seat_map", seatMap, "sponsor", seatOf(g, num(r.info, "uid", -1)), "remain_time", 0,
                        "player_count", g.seats.size(), "spectator_count", r.members.size() - g.seats.size(), "cur_speaker", 0, "game_state", g.stage);
            }
            case "werewolf.req_seat_operation":
                return seat(r, g, uid, owner, num(arg, "opcode", 0), seat);
            case "werewolf.req_lock_or_unlock_seat": {
                boolean lock = num(arg, "opcode", 0) == 1;
                if (!owner || seat < 1 || seat > SEATS || (lock && g.seats.containsKey(seat))) {
                    return refuse(-2, "only the owner, on a free seat");
                }
                if (lock) {
                    g.locked.add(seat);
                } else {
                    g.locked.remove(seat);
                }
                toRoom(r, "werewolf.notify_lock_or_unlock_seat", map("seat_no", Arrays.asList(seat), "opcode", lock ? 1 : 2));
                return ok("seat_no", seat, "opcode", lock ? 1 : 2);
            }
            case "werewolf.req_start_game": {
                if (!owner || g.stage != 1) {
                    return refuse(-2, "only the owner, between games");
                }
                if (g.seats.size() < MIN_PLAYERS || !g.ready.containsAll(g.seats.values())) {
                    return refuse(-3, "at least " + MIN_PLAYERS + " players, all ready");
                }
                g.stage = 2;
                g.roles.clear();
                g.alive.clear();
                g.alive.addAll(g.seats.values());
                g.wolves = Math.max(1, g.seats.size() / 3);
                g.round = 0;
                toRoom(r, "werewolf.notify_start_game", map("role_card", Arrays.asList(map("role_type", WOLF, "role_count", g.wolves, "game_coin", 0),
                        map("role_type", VILLAGER, "role_count", g.seats.size() - g.wolves, "game_coin", 0)), "last_time", VOTE_TIME,
                        "player_count", g.seats.size()));
                return ok();
            }
            case "werewolf.req_grab_role": {
                if (g.stage != 2 || !g.alive.contains(uid) || g.roles.containsKey(uid)) {
                    return refuse(-2, "no role to grab now");
                }
                long wolvesGiven = g.roles.values().stream().filter(role -> role == WOLF).count();
                int role = num(arg, "choice", 0) == WOLF && wolvesGiven < g.wolves ? WOLF : VILLAGER;
                long wolvesLeft = g.wolves - wolvesGiven - (role == WOLF ? 1 : 0);
                // the last players get the wolf cards no one took
                if (role == VILLAGER && g.seats.size() - g.roles.size() - 1 < wolvesLeft) {
                    role = WOLF;
                }
                g.roles.put(uid, role);
                if (g.roles.size() == g.seats.size()) {
                    later(() -> rolesGiven(r, g));
                }
                return ok("role_type", role);
            }
            case "werewolf.req_vote": {
                int me = seatOf(g, uid);
                if (g.stage != 8 || !g.alive.contains(uid)) {
                    return refuse(-2, "no vote now");
                }
                boolean forSeat = num(arg, "opcode", 0) == 1 && g.seats.containsKey(seat) && g.alive.contains(g.seats.get(seat));
                g.votes.put(me, forSeat ? seat : 0);
                if (g.votes.size() == g.alive.size()) {
                    later(() -> voted(r, g));
                }
                return ok("opcode", forSeat ? 1 : 2, "seat_no", forSeat ? seat : 0);
            }
            case "werewolf.req_send_bullet_screen":
                toRoom(r, "werewolf.notify_bullet_screen", map("uid", uid, "content", str(arg, "content", "")));
                return ok();
            case "werewolf.werewolf_kill":
            case "werewolf.witch_operation":
            case "werewolf.prophet_operation":
            case "werewolf.hunter_operation":
            case "werewolf.survival_end_to_speak":
            case "werewolf.end_to_say_last_words":
            case "werewolf.speaker_mic_op":
            case "werewolf.req_spectators":
                // no night and no turns to speak are played here: nothing follows
                return ok("seat_no", seat, "opcode", num(arg, "opcode", 0));
            default:
                return null;
        }
    }

    /** req_seat_operation: 1 sit anywhere, 2 sit on seat, 3 ready, 4 not ready, 5 leave the seat, 6 (the owner) put seat's player off. */
    private Map<String, Object> seat(Rooms.Room r, Game g, int uid, boolean owner, int opcode, int seat) {
        int mine = seatOf(g, uid);
        if (g.stage != 1) {
            return refuse(-2, "a game is being played");
        }
        switch (opcode) {
            case 1:
            case 2: {
                if (opcode == 1) {
                    for (seat = 1; seat <= SEATS && (g.seats.containsKey(seat) || g.locked.contains(seat)); seat++) {
                        // the first free seat
                    }
                }
                if (!r.members.containsKey(uid) || seat < 1 || seat > SEATS || g.seats.containsKey(seat) || g.locked.contains(seat)) {
                    return refuse(-3, "the seat is not free");
                }
                if (mine > 0) {
                    g.seats.remove(mine);
                    toRoom(r, "werewolf.notify_seat_operation", map("seat_no", mine, "opcode", 1));
                }
                g.seats.put(seat, uid);
                Map<String, Object> card = accounts().card(uid);
                toRoom(r, "werewolf.notify_sit_down", map("seat_no", seat, "uid", uid, "headimgurl", card.get("headimgurl"),
                        "nickname", card.get("nickname"), "tags", map()));
                return ok("seat_no", seat);
            }
            case 3:
            case 4:
            case 5:
                if (mine == 0) {
                    return refuse(-4, "not on a seat");
                }
                if (opcode == 5) {
                    g.seats.remove(mine);
                }
                if (opcode == 3) {
                    g.ready.add(uid);
                } else {
                    g.ready.remove(uid);
                }
                toRoom(r, "werewolf.notify_seat_operation", map("seat_no", mine, "opcode", opcode == 3 ? 2 : opcode == 4 ? 3 : 1));
                return ok("seat_no", mine);
            case 6: {
                Integer who = g.seats.get(seat);
                if (!owner || who == null || who == uid) {
                    return refuse(-5, "only the owner, on another's seat");
                }
                g.seats.remove(seat);
                g.ready.remove(who);
                toRoom(r, "werewolf.notify_sys_kick", map("seat_no", Arrays.asList(seat), "why", 1));
                return ok("seat_no", seat);
            }
            default:
                return refuse(-1, "no such seat operation");
        }
    }

    /**
     * All have a role: each is told theirs (the wolves their fellows too), night falls, and a moment
     * later (no night is played) the first day's vote opens.
     */
    private void rolesGiven(Rooms.Room r, Game g) {
        List<Integer> wolfSeats = new ArrayList<>();
        g.seats.forEach((no, who) -> {
            if (g.roles.get(who) == WOLF) {
                wolfSeats.add(no);
            }
        });
        g.seats.forEach((no, who) -> server.push(who, 45, "werewolf.notify_grab_role_result", map("rid", r.info.get("rid"),
                "role_info", map("role_type", g.roles.get(who), "seat_no", no), "wolf_list", g.roles.get(who) == WOLF ? wolfSeats : new ArrayList<>(),
                "count_down", VOTE_TIME)));
        night.schedule(new TimerTask() {
            @Override
            public void run() {
                later(() -> openVote(r, g));
            }
        }, 1000);
    }

    private void openVote(Rooms.Room r, Game g) {
        g.stage = 8;
        g.votes.clear();
        g.round++;
        toRoom(r, "werewolf.notify_round_change", map("round", g.round));
        toRoom(r, "werewolf.notify_vote", map("last_time", VOTE_TIME));
    }

    /** The living have voted: the seat with most votes is out (none on a tie); then the next vote or the game's end. */
    private void voted(Rooms.Room r, Game g) {
        Map<Integer, Integer> counts = new HashMap<>();
        Map<String, Object> voteInfo = new LinkedHashMap<>();
        List<Integer> giveUp = new ArrayList<>();
        g.votes.forEach((voter, target) -> {
            if (target > 0) {
                counts.merge(target, 1, Integer::sum);
                voteInfo.put(String.valueOf(voter), target);
            } else {
                giveUp.add(voter);
            }
        });
        int most = counts.values().stream().max(Integer::compare).orElse(0);
        List<Integer> top = new ArrayList<>();
        counts.forEach((target, n) -> {
            if (n == most) {
                top.add(target);
            }
        });
        int out = top.size() == 1 ? top.get(0) : 0;
        if (out > 0) {
            g.alive.remove(g.seats.get(out));
        }
        toRoom(r, "werewolf.notify_vote_result", map("seat_no", out, "vote_info", voteInfo, "give_up", giveUp, "last_time", 0, "is_hunter", 0));
        long wolves = g.alive.stream().filter(who -> g.roles.get(who) == WOLF).count();
        if (wolves > 0 && wolves < g.alive.size() - wolves) {
            openVote(r, g);
            return;
        }
        int winner = wolves == 0 ? 2 : 1;
        List<Object> roleList = new ArrayList<>();
        g.seats.forEach((no, who) -> {
            boolean won = (g.roles.get(who) == WOLF) == (winner == 1);
            int[] mine = points.computeIfAbsent(who, k -> new int[2]);
            mine[0]++;
            mine[1] += won ? WIN_POINTS : 0;
            int[] role = byRole.computeIfAbsent(who, k -> new HashMap<>()).computeIfAbsent(g.roles.get(who), k -> new int[2]);
            role[0]++;
            role[1] += won ? 1 : 0;
            roleList.add(map("seat_no", no, "role_type", g.roles.get(who), "headimgurl", accounts().card(who).get("headimgurl"),
                    "point", won ? WIN_POINTS : 0, "live_state", g.alive.contains(who) ? 1 : 0, "change_per", "+" + (won ? WIN_POINTS : 0),
                    "reward", new ArrayList<>()));
        });
        g.stage = 1;
        g.ready.clear();
        toRoom(r, "werewolf.notify_game_over", map("winner", winner, "last_time", 0, "role_list", roleList));
    }
}
