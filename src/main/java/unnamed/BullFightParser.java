/*
 * Reads bull-fight room and seat state from decoded message maps, and sends the player's hand or
 * chosen expression URL to MainApi as JSON text. parseBullRoom builds its seat list with
 * parseSeats from the same map. parsePokers turns the poker string list into Poker objects. The
 * two send methods each build a JSONObject and pass its text to MainApi together with the integer
 * 35 or 41.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析牛牛数据.
 */
public class BullFightParser {

    /**
     * 解析座位列表
     */
    public static ArrayList<BullFightSeatInfo> parseSeats(Map data) {
        List list = MessageUtil.getList(data, "seat");
        ArrayList<BullFightSeatInfo> mList = new ArrayList<BullFightSeatInfo>(5);
        if (list != null) {
            for (Object node : list) {
                Map dataItem = (Map) node;
                if (dataItem == null) {
                    continue;
                }
                BullFightSeatInfo item = new BullFightSeatInfo();
                // Numeric seat fields fall back to 0 when absent, so a seat without is_banker is
                // not the banker and a seat without status is not waiting.
                int uid = MessageUtil.getInt(dataItem, "uid", 0);
                item.setUid(uid);
                String icon = MessageUtil.getString(dataItem, "icon");
                item.setIconUrl(icon);
                int coin = MessageUtil.getInt(dataItem, "coin", 0);
                item.setGameCoin(coin);
                int seatid = MessageUtil.getInt(dataItem, "sitting_banker", 0);
                item.setLootingValue(seatid);

                int isBanker = MessageUtil.getInt(dataItem, "is_banker", 0);
                item.setBanker(isBanker == 1);
                int rate = MessageUtil.getInt(dataItem, "rate", 0);
                item.setRate(rate);
                // Any non-zero status, such as 1 or 2, marks the seat as waiting, while is_banker
                // must be exactly 1.
                int status = MessageUtil.getInt(dataItem, "status", 0);
                item.setWaitGame(status != 0);
                mList.add(item);
            }
        }
        return mList;
    }

    public static BullFightInfo parseBullRoom(Map data) {
        // Both the uid list and the seats come from the same top-level map, and the first
        // constructor argument is always 0 here.
        ArrayList uids = MessageUtil.getList(data, "uids");
        ArrayList<BullFightSeatInfo> seatList = parseSeats(data);
        BullFightInfo roomInfo = new BullFightInfo(0, seatList, uids);
        int status = MessageUtil.getInt(data, "status");
        String des = MessageUtil.getString(data, "des");
        roomInfo.status = status;
        roomInfo.des = des;

        int pledge = MessageUtil.getInt(data, "pledge");
        roomInfo.pledge = pledge;
        int remainTimes = MessageUtil.getInt(data, "remain_times");
        roomInfo.remainTimes = remainTimes;
        return roomInfo;
    }

    /**
     * 设置扑克牌面
     * @param banker 是否庄家
     * @param bullSize 牛数
     * @param pokerArray 扑克牌面, 必须为 5 张
     */
    public static void sendPokerResult(boolean banker, int bullSize, List<Poker> pokerArray) {
        // The hand must hold exactly five cards; null or any other size throws
        // IllegalArgumentException before anything is built or sent.
        if(pokerArray == null || pokerArray.size() != 5) {
            throw new IllegalArgumentException("the bull fight poker size must == 5");
        }

        JSONObject object = new JSONObject();
        try {
            object.put("isBanker", banker);
            object.put("bullSize", bullSize);
            JSONArray pokerArrays = new JSONArray();
            for(Poker poker : pokerArray) {
                // A card with an empty string throws NullPointerException. The JSONException catch
                // does not handle it, so it reaches the caller and nothing is sent.
                if(TextUtils.isEmpty(poker.getPokerString())) {
                    throw new NullPointerException("the poker.getPokerString() is null");
                }
                pokerArrays.put(poker.getPokerString());
            }
            object.put("pokers", pokerArrays);
        } catch (JSONException e) {
            // A JSONException is only printed, and the send below still runs with whatever keys
            // were added before it.
            e.printStackTrace();
        }

        String param = object.toString();
        if(TextUtils.isEmpty(param) == false){
            ServiceLocator2.getService(MainApi.class).setNameCount(param, 35);
        }
    }

    /**
     * poker组装完毕, 整个表情发送过去.
     */
    public static void sendExpressUrl(boolean banker, String urlWap) {
        // With a null or empty URL nothing is built or sent.
        if(TextUtils.isEmpty(urlWap) == false) {
            JSONObject object = new JSONObject();
            try {
                object.put("isBanker", banker);
                object.put("expressUrl", urlWap);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ServiceLocator2.getService(MainApi.class).deleteNameCount(object.toString(), 41);
        }
    }

    public static List<Poker> parsePokers(Map data) {
        // Produces one Poker per string, in the order of the poker list.
        List<String> list = MessageUtil.getStringList(data, "poker");
        List<Poker> pokers = new ArrayList<Poker>();
        for(String value : list) {
            Poker poker = new Poker(value);
            pokers.add(poker);
        }
        return pokers;
    }
}
