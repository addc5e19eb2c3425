/*
 * Handles welfare RPCs under app id 4 for level rewards, daily sign-in, fill-up signs, newcomer
 * and game-sign rewards, and a dial. Each fetch method builds a parameter map and sends it with
 * sendRpcRequest3; onRpcResponse then picks a private handler by method name. Most handlers read
 * the transport status, replace it on success with the server's result and reason, and pass one
 * value to notifyResult. Three static fields cache the level reward count, the signed-today flag
 * and the sign reward count, and changes to the two counts are posted on the EventBus.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WelfareManager extends BaseManager implements WelfareService {
    /**
     * Size of the last level reward list, set in handleLevelRewardStat and lowered by
     * resetCounters; it is static, so all instances share it.
     */
    private static int levelRewardCount ;
    /**
     * Set from sign_today in handleSignInfo; until then it is false, which makes getCounterValue
     * count one extra item.
     */
    private static boolean signedToday ;
    /**
     * Last wait_gain_num from handleSignInfo, clamped at zero, lowered by decrementSignRewardCount
     * and read by getCounterIndex.
     */
    private static int signRewardCount ;

    static {
        levelRewardCount = 0;
        signRewardCount = 0;
    }

    @Override
    public RpcFunction[] getFunctions() {
        return new RpcFunction[0];
    }

    @Override
    public Map buildRpcParams (short appId, String method, Map params) {
        return null;
    }

    @Override
    public void onRpcResponse(RpcResponse response, Object tag, ResultCallback3 callback) {
        // Routes by app id first, then by method name. A response for another app id or an
        // unlisted method reaches no handler, so nothing here answers its callback.
        short appId = response.getAppId();
        String method = response.getFn();
        if (appId == 4) {
            if ("level.user_reward_stat".equals(method)) {
                this.handleLevelRewardStat(response, callback);
            } else if ("level.user_reward_content".equals(method)) {
                this.handleLevelRewardContent(response, callback);
            } else if ("level.user_get_reward".equals(method)) {
                this.handleLevelGetReward(response, callback);
            } else if ("sign.get_sign_html".equals(method)) {
                this.handleSignHtml(response, callback);
            } else if ("sign.info".equals(method)) {
                this.handleSignInfo(response, callback);
            } else if ("sign.sign".equals(method)) {
                this.handleSign(response, callback);
            } else if ("sign.fill_up".equals(method)) {
                this.handleSignFillUp(response, callback);
            } else if ("sign.get_reward".equals(method)) {
                this.handleSignReward(response, callback);
            } else if ("dial.get_dial_html".equals(method)) {
                this.handleDialHtml(response, callback);
            } else if ("dial.get_dial_award".equals(method)) {
                this.handleDialAward(response, callback);
            } else if ("dial.get_user_remain_dial".equals(method)) {
                this.handleRemainDial(response, callback);
            } else if ("sign.get_newhand_reward".equals(method)) {
                this.handleNewhandReward(response, callback);
            } else if ("sign.game_sign".equals(method)) {
                this.handleGameSign(response, callback);
            }
        }

    }

    @Override
    protected void onRegistered() {

    }

    @Override
    protected void onUnregistered() {

    }

    @Override
    public void notifyError() {

    }

    @Override
    public int getCounterValue() {
        // Sums three parts: 1 if not signed today, plus 1 if WelfareSwitchService is not
        // completed, plus the cached level count. For example, unsigned, not completed and 3 level
        // rewards gives 1 + 1 + 3 = 5.
        int count = signedToday ? 0 : 1;
        if (!ServiceLocator.get(WelfareSwitchService.class).isCompleted()) {
            ++count;
        }

        return levelRewardCount + count;
    }

    /**
     * Sends level.user_reward_stat for the user; handleLevelRewardStat reads the reply and also
     * refreshes levelRewardCount.
     */
    @Override
    public void fetchCounterHistory(int uid, ResultCallback3<IdSelection> callback) {
        Map params = new HashMap();
        params.put("uid", uid);
        this.sendRpcRequest3((short) 4, "level.user_reward_stat", params, callback);
    }

    /**
     * On success, builds an IdSelection with the level as its id and the reward list as its ids;
     * on any failure the callback gets null, with the server's result and reason replacing the
     * transport values once the transport succeeds.
     */
    private void handleLevelRewardStat(RpcResponse response, ResultCallback3 callback) {
        int status = response.getStatus();
        String errorMsg = response.getMsg();
        IdSelection info = null;
        if (status == 0) {
            Map params = response.getHr();
            status = MapReader.getInt(params, "result");
            errorMsg = MapReader.getString(params, "reason");
            if (status == 0) {
                info = new IdSelection();
                info.setId(MapReader.getInt(params, "level"));
                ArrayList list = MapReader.getList(params, "reward");
                // A missing list counts as zero rewards, so levelRewardCount can drop to 0 and the
                // caller gets an empty id list rather than null.
                if (list == null) {
                    list = new ArrayList(0);
                }

                int count = list.size();
                // The event fires only on a change: going from 2 to 3 rewards posts once, while a
                // repeated 3 posts nothing.
                if (levelRewardCount != count) {
                    levelRewardCount = count;
                    EventBus eventBus = EventBus.getInstance();
                    eventBus.post("com.valnetec.core.manager.event.WelfareEvent.TYPE_ON_WELFARE_LEVEL_REWARD_COUNT_UPDATE", new EventData2());
                }

                info.setIds(list);
            }
        }

        this.notifyResult(callback, status, errorMsg, info);
    }

    /**
     * Requests the reward content of one level; handleLevelRewardContent turns the reply into a
     * list of RewardItem.
     */
    @Override
    public void fetchCounterRange(int uid, int id, ResultCallback3<ArrayList<CurrencyAmount>> callback) {
        Map params = new HashMap();
        params.put("uid", uid);
        params.put("level", id);
        this.sendRpcRequest3((short) 4, "level.user_reward_content", params, callback);
    }

    /**
     * Keeps only items that pass isValid; the list stays null on any failure, so a caller can tell
     * a failure from an empty level.
     */
    private void handleLevelRewardContent(RpcResponse response, ResultCallback3 callback) {
        int status = response.getStatus();
        String errorMsg = response.getMsg();
        ArrayList rewards = null;
        if (status == 0) {
            Map params = response.getHr();
            status = MapReader.getInt(params, "result");
            errorMsg = MapReader.getString(params, "reason");
            if (status == 0) {
                List list = MapReader.getList(params, "content");
                if (list == null) {
                    list = new ArrayList(0);
                }
                rewards = new ArrayList();

                // A missing "content" list on a success result is treated as empty, so the
                // callback gets an empty list.
                for (Map map : (List<Map>) list) {
                    RewardItem item = new RewardItem(MapReader.getString(map, "name"));
                    // The icon string is stored as the item's extra info.
                    item.setExtraInfo(MapReader.getString(map, "icon"));
                    int count = MapReader.getInt(map, "count");
                    item.setCount(count);
                    if (item.isValid()) {
                        rewards.add(item);

                        // other stacked rewards are split into single-count copies
                        if (count >= 2 && !item.isDiamond() && !item.isGold()) {
                            // The count is set to 1 before any copy is made, so copies come from a
                            // count-1 item: a count of 3 yields the original plus two copies,
                            // three entries in all. Diamond and gold items stay as one entry with
                            // the full count.
                            item.setCount(1);

                            for (int j = 1; j < count; ++j) {
                                rewards.add(item.copy());
                            }
                        }
                    }
                }
            }
        }

        this.notifyResult(callback, status, errorMsg, rewards);
    }

    /**
     * Sends level.user_get_reward for the given uid and level; the reply passes on only status and
     * reason, with null data.
     */
    @Override
    public void fetchCounterPage(int uid, int id, ResultCallback3 callback) {
        Map params = new HashMap();
        params.put("uid", uid);
        params.put("level", id);
        this.sendRpcRequest3((short) 4, "level.user_get_reward", params, callback);
    }

    private void handleLevelGetReward(RpcResponse response, ResultCallback3 callback) {
        int status = response.getStatus();
        String errorMsg = response.getMsg();
        if (status == 0) {
            Map params = response.getHr();
            status = MapReader.getInt(params, "result");
            errorMsg = MapReader.getString(params, "reason");
        }

        this.notifyResult(callback, status, errorMsg, null);
    }

    /**
     * Lowers levelRewardCount by one, clamped at zero, and always posts the level update event,
     * even when the count was already 0.
     */
    @Override
    public void resetCounters() {
        --levelRewardCount;
        if (levelRewardCount < 0) {
            levelRewardCount = 0;
        }

        EventBus eventBus = EventBus.getInstance();
        eventBus.post("com.valnetec.core.manager.event.WelfareEvent.TYPE_ON_WELFARE_LEVEL_REWARD_COUNT_UPDATE", new EventData2());
    }

    @Override
    public int getCounterTotal() {
        return levelRewardCount;
    }

    /**
     * Sends sign.get_sign_html with no parameters; handleSignHtml passes the html string to the
     * callback.
     */
    @Override
    public void fetchCounters(ResultCallback3<String> callback) {
        Map params = new HashMap();
        this.sendRpcRequest3((short) 4, "sign.get_sign_html", params, callback);
    }

    private void handleSignHtml(RpcResponse response, ResultCallback3 callback) {
        int status = response.getStatus();
        String errorMsg = response.getMsg();
        String html = null;
        if (status == 0) {
            Map params = response.getHr();
            status = MapReader.getInt(params, "result");
            errorMsg = MapReader.getString(params, "reason");
            // html is read whenever the transport succeeds, even if the server's result is
            // nonzero, so a failing result still carries whatever html came back.
            html = MapReader.getString(params, "html");
        }

        this.notifyResult(callback, status, errorMsg, html);
    }

    /**
     * Sends sign.info; handleSignInfo updates signedToday and signRewardCount before passing the
     * whole reply map on.
     */
    @Override
    public void fetchCounterMap(ResultCallback3<Map> callback) {
        Map params = new HashMap();
        this.sendRpcRequest3((short) 4, "sign.info", params, callback);
    }

    private void handleSignInfo(RpcResponse response, ResultCallback3 callback) {
        int status = response.getStatus();
        String errorMsg = response.getMsg();
        // The raw reply map goes to the callback even when the transport status is nonzero,
        // whereas the level handlers pass null on failure.
        Map result = response.getHr();
        if (status == 0) {
            status = MapReader.getInt(result, "result");
            errorMsg = MapReader.getString(result, "reason");
            // Defaults to 0 when absent, and negatives are clamped to 0 below, so the cached count
            // is never negative.
            int count = MapReader.getInt(result, "wait_gain_num", 0);
            // Set whenever the transport succeeds, even if result is nonzero; any sign_today value
            // other than 1 means false.
            signedToday = MapReader.getInt(result, "sign_today") == 1;
            if (count < 0) {
                count = 0;
            }

            // Posts only when the count changes, for example from 0 to 2; a change in signedToday
            // posts nothing, although getCounterValue depends on it.
            if (signRewardCount != count) {
                signRewardCount = count;
                EventBus eventBus = EventBus.getInstance();
                eventBus.post("com.valnetec.core.manager.event.WelfareEvent.TYPE_ON_WELFARE_SIGN_REWARD_COUNT_UPDATE", new EventData2());
            }
        }

        this.notifyResult(callback, status, errorMsg, result);
    }

    /**
     * Sends sign.sign with no parameters; handleSign returns the raw reply map and changes no
     * cached state, so signedToday keeps its old value until sign.info is fetched again.
     */
    @Override
    public void fetchCounterSummary(ResultCallback3<Map> callback) {
        Map params = new HashMap();
        this.sendRpcRequest3((short) 4, "sign.sign", params, callback);
    }

    private void handleSign(RpcResponse response, ResultCallback3 callback) {
        int status = response.getStatus();
        String errorMsg = response.getMsg();
        Map result = response.getHr();
        if (status == 0) {
            status = MapReader.getInt(result, "result");
            errorMsg = MapReader.getString(result, "reason");
        }

        this.notifyResult(callback, status, errorMsg, result);
    }

    /**
     * Sends sign.fill_up with the name argument as the date parameter; handleSignFillUp returns
     * the raw reply map.
     */
    @Override
    public void fetchCounterByName(String name, ResultCallback3<Map> callback) {
        Map params = new HashMap();
        params.put("date", name);
        this.sendRpcRequest3((short) 4, "sign.fill_up", params, callback);
    }

    private void handleSignFillUp(RpcResponse response, ResultCallback3 callback) {
        int status = response.getStatus();
        String errorMsg = response.getMsg();
        Map result = response.getHr();
        if (status == 0) {
            status = MapReader.getInt(result, "result");
            errorMsg = MapReader.getString(result, "reason");
        }

        this.notifyResult(callback, status, errorMsg, result);
    }

    @Override
    public void fetchCounterValue(int id, ResultCallback3<Integer> callback) {
        Map params = new HashMap();
        params.put("id", id);
        this.sendRpcRequest3((short) 4, "sign.get_reward", params, callback);
    }

    @Override
    public void fetchCounterTotals(ResultCallback3 callback) {
        Map params = new HashMap();
        this.sendRpcRequest3((short) 4, "sign.get_newhand_reward", params, callback);
    }

    private void handleNewhandReward(RpcResponse response, ResultCallback3 callback) {
        int status = response.getStatus();
        String errorMsg = response.getMsg();
        Map result = null;
        if (status == 0) {
            result = response.getHr();
            status = MapReader.getInt(result, "result");
            errorMsg = MapReader.getString(result, "reason");
        }

        // The map above supplies only result and reason; the callback always gets null data.
        this.notifyResult(callback, status, errorMsg, null);
    }

    private void handleSignReward(RpcResponse response, ResultCallback3 callback) {
        int status = response.getStatus();
        String errorMsg = response.getMsg();
        Map result = null;
        int rewardId = 0;
        if (status == 0) {
            result = response.getHr();
            status = MapReader.getInt(result, "result");
            errorMsg = MapReader.getString(result, "reason");
            // rewardId stays 0 when the transport fails; on transport success it is read even if
            // result is nonzero.
            rewardId = MapReader.getInt(result, "id");
        }

        this.notifyResult(callback, status, errorMsg, Integer.valueOf(rewardId));
    }

    /**
     * Lowers the sign reward count by one, clamped at zero, and always posts the update event.
     */
    @Override
    public void decrementSignRewardCount() {
        --signRewardCount;
        if (signRewardCount < 0) {
            signRewardCount = 0;
        }

        EventBus eventBus = EventBus.getInstance();
        eventBus.post("com.valnetec.core.manager.event.WelfareEvent.TYPE_ON_WELFARE_SIGN_REWARD_COUNT_UPDATE", new EventData2());
    }

    @Override
    public int getCounterIndex() {
        return signRewardCount;
    }

    @Override
    public void fetchCounterDetails(int entrance, ResultCallback3<Map> callback) {
        Map params = new HashMap();
        params.put("entrance", entrance);
        this.sendRpcRequest3((short) 4, "dial.get_dial_html", params, callback);
    }

    private void handleDialHtml(RpcResponse response, ResultCallback3 callback) {
        int status = response.getStatus();
        String errorMsg = response.getMsg();
        Map result = response.getHr();
        if (status == 0) {
            status = MapReader.getInt(result, "result");
            errorMsg = MapReader.getString(result, "reason");
        }

        this.notifyResult(callback, status, errorMsg, result);
    }

    @Override
    public void fetchCounterNames(ResultCallback3<String> callback) {
        Map params = new HashMap();
        this.sendRpcRequest3((short) 4, "dial.get_dial_award", params, callback);
    }

    private void handleDialAward(RpcResponse response, ResultCallback3 callback) {
        int status = response.getStatus();
        String errorMsg = response.getMsg();
        Map result = null;
        String award = "";
        if (status == 0) {
            result = response.getHr();
            // Unlike the other handlers, this one reads neither result nor reason, so a failure
            // reported inside a successful transport reply still arrives as status 0 with whatever
            // resp holds.
            award = MapReader.getString(result, "resp");
        }

        this.notifyResult(callback, status, errorMsg, award);
    }

    @Override
    public void fetchCounterCounts(ResultCallback3<Integer> callback) {
        Map params = new HashMap();
        this.sendRpcRequest3((short) 4, "dial.get_user_remain_dial", params, callback);
    }

    /**
     * Reads game_coin from the nested reward map and passes it as an Integer, or 0 when the
     * transport fails. reason is not read, so errorMsg stays the transport message even when
     * result is nonzero.
     */
    private void handleGameSign(RpcResponse response, ResultCallback3 callback) {
        int status = response.getStatus();
        String errorMsg = response.getMsg();
        Map result = null;
        int count = 0;
        if (status == 0) {
            result = response.getHr();
            status = MapReader.getInt(result, "result");
            Map reward = MapReader.getMap(result, (Object) "reward");
            count = MapReader.getInt(reward, "game_coin");
        }

        this.notifyResult(callback, status, errorMsg, Integer.valueOf(count));
    }

    private void handleRemainDial(RpcResponse response, ResultCallback3 callback) {
        int status = response.getStatus();
        String errorMsg = response.getMsg();
        Map result = null;
        int count = 0;
        if (status == 0) {
            result = response.getHr();
            status = MapReader.getInt(result, "result");
            count = MapReader.getInt(result, "remain_times");
        }

        this.notifyResult(callback, status, errorMsg, Integer.valueOf(count));
    }
}
