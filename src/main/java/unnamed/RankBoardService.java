/*
 * Requests and parses ranking boards over RPC under app id 4. Each fetch method puts its arguments
 * into a parameter map and sends it with a function name. onRpcResponse routes the reply by that
 * same name to a handler. The handler turns the body into RankUser lists, RankData, integer
 * history slots or WolfExtraInfo lists, then calls notifyResult with a code, a reason and that
 * payload. No state is kept between calls; request and response are linked only through the
 * function name and the callback passed along with the request.
 */
package unnamed;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RankBoardService extends BaseManager implements FeedApi {

    public static final String TAG = RankBoardService.class.getSimpleName();

    /**
     * The service keeps no fields of its own beyond TAG, so there is nothing to set up when it is
     * registered or to release when it is unregistered.
     */
    @Override
    protected void onRegistered() {
    }

    @Override
    protected void onUnregistered() {
    }

    @Override
    public void notifyError() {
    }

    /**
     * Returns an empty array on every call, so this service declares no functions through this
     * method.
     */
    @Override
    public RpcFunction[] getFunctions() {
        return new RpcFunction[0];
    }

    /**
     * Returns null for every app id, function name and argument map.
     */
    @Override
    public Map buildRpcParams(short shortAppId, String fnName, Map args) {
        return null;
    }

    /**
     * Only responses with a non-empty function name and app id 4 are handled. Any other response,
     * and any app-4 name not matched below, is ignored without calling the callback. Both coin
     * pool ranklist names go to the same handler, although this class sends only the weekly one.
     * The three rank-history names share the inline branch at the end.
     */
    @Override
    public void onRpcResponse(RpcResponse response, Object origin, ResultCallback3 resultCallback) {
        short shortAppId = response.getAppId();
        String fnName = response.getFn();
        Logger.logFormat(TAG, "handleRpcResponse(): appid=%d, fn=%s", (int) shortAppId, fnName);
        if (!TextUtils.isEmpty(fnName) && response.getAppId() == (short) 4) {
            if (fnName.equals("board.room_wealth_board")) {
                handleRoomWealthResponse(response, resultCallback);
            } else if (fnName.equals("board.fans_intimacy_list")) {
                handleFansIntimacyResponse(response, resultCallback);
            } else if (fnName.equals("board.global_wealth_board")) {
                handleGlobalWealthResponse(response, resultCallback);
            } else if (fnName.equals("board.global_intimacy_board")) {
                handleGlobalIntimacyResponse(response, resultCallback);
            } else if (fnName.equals("board.onboard_his")) {
                handleOnboardHistoryResponse(response, resultCallback);
            } else if (fnName.equals("level.get_charm_ranklist")) {
                handleCharmRanklistResponse(response, resultCallback);
            } else if (fnName.equals("bullfight.get_coin_ranklist")) {
                handleCoinRanklistResponse(response, resultCallback);
            } else if (fnName.equals("bullfight.get_bullfight_rank_his")) {
                handleCoinRankHistoryResponse(response, resultCallback);
            } else if (fnName.equals("gamecenter.game_coin_pool_ranklist") || fnName.equals("gamecenter.game_coin_pool_week_ranklist")) {
                handleTimesRankResponse(response, resultCallback);
            } else if ("gamecenter.bullfight_game_coin_ranklist".equals(fnName)) {
                handleBullfightGameCoinRanklistResponse(response, resultCallback);
            } else if ("bullfight.bullfight_ranklist".equals(fnName)) {
                handleBullfightRanklistResponse(response, resultCallback);
            } else if (fnName.equals("level.get_charm_rank_his") || fnName.equals("gamecenter.get_pool_rank_his") || fnName.equals("werewolf.get_werewolf_rank_his")) {
                RpcResult result = parseRpcResult(response);
                // Entries are added as the raw objects found in info, with no conversion. On a
                // non-zero code the callback gets this empty list rather than null.
                ArrayList charmHistory = new ArrayList();
                if (result.count == 0) {
                    Map hr = response.getHr();
                    Map info = MapReader.getMap(hr, (Object) "info");
                    if (info != null && info.size() > 0) {
                        for (int i = 1; i <= 5; i++) {
                            Object obj = info.get(String.valueOf(i));
                            if (obj != null) {
                                charmHistory.add(obj);
                            }
                        }
                    }
                }
                notifyResult(resultCallback, result.count, result.label, charmHistory);
            }
        }
    }

    /**
     * Asks for the wealth board of the current room: the filter is sent as "type", and "rid" comes
     * from RoomManager's settings when the call is made.
     */
    @Override
    public void fetchFeed(String fiter, ResultCallback3<List<RankUser>> callback) {
        Map map = new HashMap();
        map.put("type", fiter);
        map.put("rid", ServiceLocator2.get(RoomManager.class).getSettings().getRid());
        sendRpcRequest3((short) 4, "board.room_wealth_board", map, callback);
    }

    /**
     * The code and reason start as the transport status and message. Only when that status is 0
     * and a body exists are they replaced by the body's "result" and "reason", so the callback
     * sees either the transport error or the server's error. Each list entry is parsed with
     * parseRoomUser in mode 0. A missing or empty list, or any error, gives an empty list, never
     * null.
     */
    private void handleRoomWealthResponse(RpcResponse response, ResultCallback3 callback) {
        int code = response.getStatus();
        String reason = response.getMsg();
        Map body = response.getHr();
        List<RankUser> userList = new ArrayList();
        if (code == 0 && body != null) {
            code = MapReader.getInt(body, "result");
            reason = MapReader.getString(body, "reason");
            Logger.log(TAG, "onResponseRankInRoom:" + body);
            if (code == 0) {
                List<Map> list = MapReader.getList(body, "list");
                if (list != null && list.size() > 0) {
                    for (Map item : list) {
                        userList.add(MemberInfoParser.parseRoomUser(item, 0));
                    }
                }
            }
        }
        notifyResult(callback, code, reason, userList);
    }

    @Override
    public void fetchFeedPage(int id, String fiter, ResultCallback3<List<RankUser>> callback) {
        Map map = new HashMap();
        map.put("type", fiter);
        map.put("anchoruid", id);
        sendRpcRequest3((short) 4, "board.fans_intimacy_list", map, callback);
    }

    /**
     * Follows the same status-then-result steps as handleRoomWealthResponse, but parses entries
     * with parseRoomUser in mode 1 and does not log the body.
     */
    private void handleFansIntimacyResponse(RpcResponse response, ResultCallback3 callback) {
        int code = response.getStatus();
        String reason = response.getMsg();
        Map body = response.getHr();
        List<RankUser> userList = new ArrayList();
        if (code == 0 && body != null) {
            code = MapReader.getInt(body, "result");
            reason = MapReader.getString(body, "reason");
            if (code == 0) {
                List<Map> list = MapReader.getList(body, "list");
                if (list != null && list.size() > 0) {
                    for (Map item : list) {
                        userList.add(MemberInfoParser.parseRoomUser(item, 1));
                    }
                }
            }
        }
        notifyResult(callback, code, reason, userList);
    }

    @Override
    public void fetchFeedByType(String filter, int uid, ResultCallback3<List<Object>> callback) {
        Map map = new HashMap();
        if (!TextUtils.isEmpty(filter)) {
            map.put("type", filter);
        }
        if (uid > 0) {
            map.put("otheruid", uid);
        }
        sendRpcRequest3((short) 4, "board.onboard_his", map, callback);
    }

    /**
     * When info is present, exactly five ints are added, read from keys "1" to "5" in order, so
     * position i holds slot i+1. If info is missing or the code is non-zero, the callback gets an
     * empty list.
     */
    private void handleOnboardHistoryResponse(RpcResponse response, ResultCallback3 callback) {
        int code = response.getStatus();
        String reason = response.getMsg();
        Map body = response.getHr();
        List<Integer> historyList = new ArrayList();
        if (code == 0 && body != null) {
            code = MapReader.getInt(body, "result");
            reason = MapReader.getString(body, "reason");
            if (code == 0) {
                Map info = (Map) body.get("info");
                if (info != null) {
                    int history_1 = MapReader.getInt(info, "1");
                    int history_2 = MapReader.getInt(info, "2");
                    int history_3 = MapReader.getInt(info, "3");
                    int history_4 = MapReader.getInt(info, "4");
                    int history_5 = MapReader.getInt(info, "5");
                    historyList.add(history_1);
                    historyList.add(history_2);
                    historyList.add(history_3);
                    historyList.add(history_4);
                    historyList.add(history_5);
                }
            }
        }
        notifyResult(callback, code, reason, historyList);
    }

    @Override
    public void fetchFeedSource(String filter, ResultCallback3<RankData> callback) {
        Map map = new HashMap();
        map.put("type", filter);
        sendRpcRequest3((short) 4, "board.global_wealth_board", map, callback);
    }

    /**
     * On any transport or server error rankData stays null, so the callback gets null rather than
     * an empty RankData. On success a RankData is built even when the list is empty. The body's
     * "myrank" is copied into every user and into rankData.myRank.
     */
    private void handleGlobalWealthResponse(RpcResponse response, ResultCallback3 callback) {
        int code = response.getStatus();
        String reason = response.getMsg();
        Map body = response.getHr();
        RankData rankData = null;
        List<RankUser> userList = new ArrayList();
        if (code == 0 && body != null) {
            code = MapReader.getInt(body, "result");
            reason = MapReader.getString(body, "reason");
            if (code == 0) {
                List<Map> list = MapReader.getList(body, "list");
                int myRank = MapReader.getInt(body, "myrank");
                if (list != null && list.size() > 0) {
                    for (Map item : list) {
                        RankUser user = MemberInfoParser.parseRoomUser(item, 0);
                        user.setMyRank(myRank);
                        userList.add(user);
                    }
                }
                rankData = new RankData(0, userList);
                rankData.myRank = myRank;
                // Reward details are read only when "my_reward" holds at least one entry.
                // Otherwise vest, vestImage and rewards keep whatever RankData's constructor gave
                // them.
                Map myReward = MapReader.getMap(body, (Object) "my_reward");
                if (myReward != null && myReward.size() > 0) {
                    rankData.vest = MapReader.getString(myReward, "vest");
                    // The vest name is resolved through UserService's vest config to its big
                    // image. If no config matches, the name is kept but vestImage is not set.
                    if (!TextUtils.isEmpty(rankData.vest)) {
                        VestConfig vestConfig = ServiceLocator2.get(UserService.class).getVestConfig(rankData.vest);
                        if (vestConfig != null) {
                            rankData.vestImage = vestConfig.getVestBigImg();
                        }
                    }
                    // Each item map is turned into a RewardItem by parseRewardItem. Rewards are
                    // assigned only when at least one item exists, so an empty "items" list leaves
                    // rewards untouched.
                    List list1 = MapReader.getTypedList(myReward, "items");
                    if (list1 != null && !list1.isEmpty()) {
                        List<RewardItem> items = new ArrayList(list1.size());
                        Iterator it = list1.iterator();
                        while (it.hasNext()) {
                            Map map = (Map) it.next();
                            items.add(MemberInfoParser.parseRewardItem(map));
                        }
                        rankData.rewards = items;
                    }
                }
            }
        }
        notifyResult(callback, code, reason, rankData);
    }

    @Override
    public void fetchFeedTags(String filter, ResultCallback3<List<RankUser>> callback) {
        Map map = new HashMap();
        map.put("type", filter);
        sendRpcRequest3((short) 4, "board.global_intimacy_board", map, callback);
    }

    /**
     * Uses the same status-then-result steps and mode-1 parsing as the fans intimacy handler, and
     * returns an empty list, never null.
     */
    private void handleGlobalIntimacyResponse(RpcResponse response, ResultCallback3 callback) {
        int code = response.getStatus();
        String reason = response.getMsg();
        List<RankUser> userList = new ArrayList();
        Map body = response.getHr();
        if (code == 0 && body != null) {
            code = MapReader.getInt(body, "result");
            reason = MapReader.getString(body, "reason");
            if (code == 0) {
                List<Map> list = MapReader.getList(body, "list");
                if (list != null && list.size() > 0) {
                    for (Map item : list) {
                        userList.add(MemberInfoParser.parseRoomUser(item, 1));
                    }
                }
            }
        }
        notifyResult(callback, code, reason, userList);
    }

    @Override
    public void fetchFeedMeta(String type, ResultCallback3<RankData> callback) {
        Map map = new ArrayMap();
        map.put("type", type);
        sendRpcRequest3((short) 4, "bullfight.get_coin_ranklist", map, callback);
    }

    /**
     * Mirrors handleGlobalWealthResponse step for step, including null rankData on error and the
     * my_reward handling. The differences are that users come from the "rank_list" key and are
     * parsed with parseCoinUser.
     */
    private void handleCoinRanklistResponse(RpcResponse response, ResultCallback3 callback) {
        int code = response.getStatus();
        String reason = response.getMsg();
        Map body = response.getHr();
        RankData rankData = null;
        List<RankUser> userList = new ArrayList();
        if (code == 0 && body != null) {
            code = MapReader.getInt(body, "result");
            reason = MapReader.getString(body, "reason");
            if (code == 0) {
                List<Map> list = MapReader.getList(body, "rank_list");
                int myRank = MapReader.getInt(body, "myrank");
                if (list != null && list.size() > 0) {
                    for (Map item : list) {
                        RankUser user = MemberInfoParser.parseCoinUser(item);
                        user.setMyRank(myRank);
                        userList.add(user);
                    }
                }
                rankData = new RankData(0, userList);
                rankData.myRank = myRank;
                Map myReward = MapReader.getMap(body, (Object) "my_reward");
                if (myReward != null && myReward.size() > 0) {
                    rankData.vest = MapReader.getString(myReward, "vest");
                    if (!TextUtils.isEmpty(rankData.vest)) {
                        VestConfig vestConfig = ServiceLocator2.get(UserService.class).getVestConfig(rankData.vest);
                        if (vestConfig != null) {
                            rankData.vestImage = vestConfig.getVestBigImg();
                        }
                    }
                    List list1 = MapReader.getTypedList(myReward, "items");
                    if (list1 != null && !list1.isEmpty()) {
                        List<RewardItem> items = new ArrayList(list1.size());
                        Iterator it = list1.iterator();
                        while (it.hasNext()) {
                            Map map = (Map) it.next();
                            items.add(MemberInfoParser.parseRewardItem(map));
                        }
                        rankData.rewards = items;
                    }
                }
            }
        }
        notifyResult(callback, code, reason, rankData);
    }

    @Override
    public void fetchFeedDetail(String type, ResultCallback3<RankData> callback) {
        Map map = new ArrayMap();
        map.put("type", type);
        sendRpcRequest3((short) 4, "level.get_charm_ranklist", map, callback);
    }

    /**
     * Mirrors the coin ranklist handler but parses each "rank_list" entry with parseCharmUser. Any
     * error again leaves rankData null for the callback.
     */
    private void handleCharmRanklistResponse(RpcResponse response, ResultCallback3 callback) {
        int code = response.getStatus();
        String reason = response.getMsg();
        Map body = response.getHr();
        List<RankUser> userList = new ArrayList();
        RankData rankData = null;
        if (code == 0 && body != null) {
            code = MapReader.getInt(body, "result");
            reason = MapReader.getString(body, "reason");
            if (code == 0) {
                List<Map> list = MapReader.getList(body, "rank_list");
                int myRank = MapReader.getInt(body, "myrank");
                if (list != null && list.size() > 0) {
                    for (Map item : list) {
                        RankUser user = MemberInfoParser.parseCharmUser(item);
                        user.setMyRank(myRank);
                        userList.add(user);
                    }
                }
                rankData = new RankData(0, userList);
                rankData.myRank = myRank;
                Map myReward = MapReader.getMap(body, (Object) "my_reward");
                if (myReward != null && myReward.size() > 0) {
                    rankData.vest = MapReader.getString(myReward, "vest");
                    if (!TextUtils.isEmpty(rankData.vest)) {
                        VestConfig vestConfig = ServiceLocator2.get(UserService.class).getVestConfig(rankData.vest);
                        if (vestConfig != null) {
                            rankData.vestImage = vestConfig.getVestBigImg();
                        }
                    }
                    List list1 = MapReader.getTypedList(myReward, "items");
                    if (list1 != null && !list1.isEmpty()) {
                        List<RewardItem> items = new ArrayList(list1.size());
                        Iterator it = list1.iterator();
                        while (it.hasNext()) {
                            Map map = (Map) it.next();
                            items.add(MemberInfoParser.parseRewardItem(map));
                        }
                        rankData.rewards = items;
                    }
                }
            }
        }
        notifyResult(callback, code, reason, rankData);
    }

    @Override
    public void fetchFeedPosts(int otherUid, ResultCallback3<List<Object>> callback) {
        Map map = new HashMap();
        map.put("otheruid", otherUid);
        sendRpcRequest3((short) 4, "bullfight.get_bullfight_rank_his", map, callback);
    }

    /**
     * Uses the same five-slot reading as handleOnboardHistoryResponse: five ints in key order when
     * info exists, otherwise an empty list.
     */
    private void handleCoinRankHistoryResponse(RpcResponse response, ResultCallback3 callback) {
        int code = response.getStatus();
        String reason = response.getMsg();
        Map body = response.getHr();
        List<Integer> historyList = new ArrayList();
        if (code == 0 && body != null) {
            code = MapReader.getInt(body, "result");
            reason = MapReader.getString(body, "reason");
            if (code == 0) {
                Map info = (Map) body.get("info");
                if (info != null) {
                    int history_1 = MapReader.getInt(info, "1");
                    int history_2 = MapReader.getInt(info, "2");
                    int history_3 = MapReader.getInt(info, "3");
                    int history_4 = MapReader.getInt(info, "4");
                    int history_5 = MapReader.getInt(info, "5");
                    historyList.add(history_1);
                    historyList.add(history_2);
                    historyList.add(history_3);
                    historyList.add(history_4);
                    historyList.add(history_5);
                }
            }
        }
        notifyResult(callback, code, reason, historyList);
    }

    @Override
    public void fetchFeedFiltered(boolean lastWeek, ResultCallback3<ArrayList<WolfExtraInfo>> callback) {
        Map map = new HashMap();
        map.put("last_week", lastWeek ? 1 : 0);
        sendRpcRequest3((short) 4, "gamecenter.game_coin_pool_week_ranklist", map, callback);
    }

    /**
     * The list is null when parseRpcResult reports a non-zero count, and a possibly empty list on
     * success. Null entries in "rank_list" are skipped, so the result can be shorter than the
     * server list. The entry's "rid" string is stored as the text, and "times" is stored as the
     * count.
     */
    private void handleTimesRankResponse(RpcResponse response, ResultCallback3 callback) {
        RpcResult result = parseRpcResult(response);
        ArrayList<WolfExtraInfo> extraInfos = null;
        if (result.count == 0) {
            Map info = response.getHr();
            int myRank = MapReader.getInt(info, "myrank");
            List<Map> list = MapReader.getList(info, "rank_list");
            // A null or empty list gives N = 0. The loop then does not run and the callback gets
            // an empty, non-null list.
            int N = list != null && !list.isEmpty() ? list.size() : 0;
            extraInfos = new ArrayList(N);
            for (int i = 0; i < N; i++) {
                Map item = list.get(i);
                if (item != null) {
                    WolfExtraInfo extraInfo = new WolfExtraInfo();
                    extraInfo.setMyRank(myRank);
                    extraInfo.setUid(MapReader.getInt(item, "uid"));
                    extraInfo.setNickName(MapReader.getString(item, "nick"));
                    extraInfo.setHeadImgUrl(MapReader.getString(item, "headimgurl"));
                    extraInfo.setRank(MapReader.getInt(item, "rank"));
                    extraInfo.setCount(MapReader.getInt(item, "times"));
                    extraInfo.setText(MapReader.getString(item, "rid"));
                    // the times count also serves as the score
                    extraInfo.setDiamond((long) extraInfo.getCount());
                    extraInfos.add(extraInfo);
                }
            }
        }
        notifyResult(callback, result.count, result.label, extraInfos);
    }

    @Override
    public void fetchFeedArchive(String rid, ResultCallback3<List<RankUser>> callback) {
        Map map = new HashMap();
        map.put("rid", rid);
        sendRpcRequest3((short) 4, "gamecenter.bullfight_game_coin_ranklist", map, callback);
    }

    /**
     * Uses the same null-on-failure list and null-entry skipping as handleTimesRankResponse. Here
     * "game_coin", read as an int, is widened to long for the diamond value, and "level" fills the
     * level; no count or text is set.
     */
    private void handleBullfightGameCoinRanklistResponse(RpcResponse response, ResultCallback3 callback) {
        RpcResult result = parseRpcResult(response);
        ArrayList<WolfExtraInfo> extraInfos = null;
        if (result.count == 0) {
            Map info = response.getHr();
            int myRank = MapReader.getInt(info, "myrank");
            List<Map> list = MapReader.getList(info, "rank_list");
            int N = list != null && !list.isEmpty() ? list.size() : 0;
            extraInfos = new ArrayList(N);
            for (int i = 0; i < N; i++) {
                Map item = list.get(i);
                if (item != null) {
                    WolfExtraInfo extraInfo = new WolfExtraInfo();
                    extraInfo.setMyRank(myRank);
                    extraInfo.setUid(MapReader.getInt(item, "uid"));
                    extraInfo.setNickName(MapReader.getString(item, "nick"));
                    extraInfo.setHeadImgUrl(MapReader.getString(item, "headimgurl"));
                    extraInfo.setRank(MapReader.getInt(item, "rank"));
                    extraInfo.setDiamond((long) MapReader.getInt(item, "game_coin"));
                    extraInfo.setLevel(MapReader.getInt(item, "level"));
                    extraInfos.add(extraInfo);
                }
            }
        }
        notifyResult(callback, result.count, result.label, extraInfos);
    }

    @Override
    public void fetchFeedUpdates(String rid, ResultCallback3<List<RankUser>> callback) {
        Map map = new HashMap();
        map.put("rid", rid);
        sendRpcRequest3((short) 4, "bullfight.bullfight_ranklist", map, callback);
    }

    /**
     * Parses entries exactly as handleBullfightGameCoinRanklistResponse does, including myrank
     * copied onto each entry and game_coin stored as the diamond value.
     */
    private void handleBullfightRanklistResponse(RpcResponse response, ResultCallback3 callback) {
        RpcResult result = parseRpcResult(response);
        ArrayList<WolfExtraInfo> extraInfos = null;
        if (result.count == 0) {
            Map info = response.getHr();
            int myRank = MapReader.getInt(info, "myrank");
            List<Map> list = MapReader.getList(info, "rank_list");
            int N = list != null && !list.isEmpty() ? list.size() : 0;
            extraInfos = new ArrayList(N);
            for (int i = 0; i < N; i++) {
                Map item = list.get(i);
                if (item != null) {
                    WolfExtraInfo extraInfo = new WolfExtraInfo();
                    extraInfo.setMyRank(myRank);
                    extraInfo.setUid(MapReader.getInt(item, "uid"));
                    extraInfo.setNickName(MapReader.getString(item, "nick"));
                    extraInfo.setHeadImgUrl(MapReader.getString(item, "headimgurl"));
                    extraInfo.setRank(MapReader.getInt(item, "rank"));
                    extraInfo.setDiamond((long) MapReader.getInt(item, "game_coin"));
                    extraInfo.setLevel(MapReader.getInt(item, "level"));
                    extraInfos.add(extraInfo);
                }
            }
        }
        notifyResult(callback, result.count, result.label, extraInfos);
    }

    @Override
    public void fetchFeedItems(int otherUid, ResultCallback3<List<Object>> callback) {
        Map map = new ArrayMap();
        map.put("otheruid", otherUid);
        sendRpcRequest3((short) 4, "level.get_charm_rank_his", map, callback);
    }

    @Override
    public void fetchFeedCount(int otherUid, ResultCallback3<List<Object>> callback) {
        Map map = new ArrayMap();
        map.put("otheruid", otherUid);
        sendRpcRequest3((short) 4, "gamecenter.get_pool_rank_his", map, callback);
    }
}
