/*
 * Turns two lists from a decoded message map into bet objects. parseRingSizes keeps only the
 * size_config entries whose ring matches the caller's value, while parseBetConfigs converts every
 * bet_config entry. Both read fields through MessageUtil, skip null elements and keep the order of
 * the source list. When the list key yields null, both return an empty list rather than null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BetConfigParser {
    /**
     * 解析 size_config 中 ring 与指定值相同的条目
     */
    public static ArrayList<FruitSizeInfo> parseRingSizes(Map data, String ring) {
        List list = MessageUtil.getList(data, "size_config");
        ArrayList<FruitSizeInfo> mList = new ArrayList<FruitSizeInfo>(5);
        if (list != null) {
            for (Object node : list) {
                // Each element must be a Map or null; an element of any other type makes this cast
                // throw ClassCastException. The capacity of 5 only sizes the list and does not
                // limit it.
                Map dataItem = (Map) node;
                if (dataItem == null) {
                    continue;
                }

                String path = MessageUtil.getString(dataItem, "ring");
                // Filter step: when ring is "A", an entry whose ring is "B" is skipped and no
                // object is built for it. The ring read again below therefore always equals the
                // argument.
                if (path.equals(ring) == false) {
                    continue;
                }

                FruitSizeInfo config = new FruitSizeInfo();

                long updateTime = MessageUtil.getLong(dataItem, "updatetime");
                config.setUpdateTime(updateTime);

                String sizeName = MessageUtil.getString(dataItem, "name");
                config.setName(sizeName);

                String sizeId = MessageUtil.getString(dataItem, "size_id");
                config.setSizeId(sizeId);

                String betId = MessageUtil.getString(dataItem, "bet_id");
                config.setBetId(betId);

                String sizeRing = MessageUtil.getString(dataItem, "ring");
                config.setRing(sizeRing);

                String sizeImgurl = MessageUtil.getString(dataItem, "img_url");
                config.setImgUrl(sizeImgurl);

                // Odds are read as an int here, whereas bet_config odds are read as a float.
                int sizeOdds = MessageUtil.getInt(dataItem, "odds");
                config.setOdds(sizeOdds);

                mList.add(config);
            }
        }
        return mList;
    }

    /**
     * 最外部的 bet_config 字段值,解析如下字段
     * "name"
     * "ring"
     * "img_url"
     * "odds"
     * "bet_id"
     */
    public static ArrayList<FruitBetInfo> parseBetConfigs(Map data) {
        // Unlike parseRingSizes there is no filter, so every non-null map in bet_config becomes
        // one FruitBetInfo.
        List list = MessageUtil.getList(data, "bet_config");
        ArrayList<FruitBetInfo> mList =new ArrayList<FruitBetInfo>(5);
        if(list != null) {
            for(Object node : list) {
                Map dataItem = (Map) node;
                if(dataItem == null) {
                    continue;
                }

                FruitBetInfo config = new FruitBetInfo();
                String name = MessageUtil.getString(dataItem, "name");
                config.setName(name);

                String betId = MessageUtil.getString(dataItem, "bet_id");
                config.setBetId(betId);

                String ring = MessageUtil.getString(dataItem, "ring");
                config.setRing(ring);

                String imgUrl = MessageUtil.getString(dataItem, "img_url");
                config.setImgUrl(imgUrl);

                float odds = MessageUtil.getFloat(dataItem, "odds");
                config.setOdds(odds);
                mList.add(config);
            }
        }
        return mList;
    }
}
