/*
 * Turns ranking data into RankUser and RewardItem objects. parseRoomUser, parseCharmUser and
 * parseCoinUser each read a Map built from user info JSON, while fromMembers converts MedalRankRaw
 * entries that are already typed. The three map parsers share one reward step: a non-empty
 * "reward" map yields a vest key, an image URL looked up through the UserManager obtained from
 * ServiceLocator2, and an item list built by parseRewardItem. Each parser stores its ranking score
 * in the diamond field, whether the source is diamond, intimacy, charm or coin. Every call builds
 * new objects and keeps no state between calls.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MemberInfoParser {


    /**
     * 解析房间内用户贡献榜等信息
     * @param map       用户的Info Json转化后的Map
     * @return          解析成功后的RankUser实例
     */
    public static RankUser parseRoomUser(Map map, int tabId) {
        // tabId picks the score source: 0 reads "diamond", 1 reads "intimacy", and any other value
        // leaves diamond unset. For example, tabId 1 with intimacy 520 makes getDiamond() return
        // 520.
        RankUser rankUser = new RankUser();
        rankUser.setHeadImgUrl(MessageUtil.getString(map, "headimgurl"));
        rankUser.setNickName(MessageUtil.getString(map, "nickname"));
        rankUser.setRank(MessageUtil.getInt(map, "rank"));
        rankUser.setUid(MessageUtil.getInt(map, "uid"));
        rankUser.setAnchorUid(MessageUtil.getInt(map, "anchoruid"));
        rankUser.setAnchorIcon(MessageUtil.getString(map, "anchoricon"));
        rankUser.setAnchorName(MessageUtil.getString(map, "anchorname"));
        rankUser.setSex(MessageUtil.getInt(map, "sex"));
        rankUser.setAnchorSex(MessageUtil.getInt(map, "anchorsex"));
        // Level is set only when a level_info sub-map is present; otherwise the level keeps its
        // default.
        Map levelInfo = MessageUtil.getMap(map, "level_info");
        if (levelInfo != null) {
            rankUser.setLevel(MessageUtil.getInt(levelInfo, "level"));
        }
        if (tabId == 0) {
            rankUser.setDiamond((long)MessageUtil.getInt(map, "diamond"));
        } else if (tabId == 1) {
            rankUser.setDiamond((long)MessageUtil.getInt(map, "intimacy"));
        }
        Map rewardMap = MessageUtil.getMap(map, "reward");
        // An absent or empty reward map skips both the vest step and the item step, so the vest
        // key, image URL and reward list all stay unset.
        if (rewardMap != null && rewardMap.size() > 0) {
            rankUser.setVestKey(MessageUtil.getString(rewardMap, "vest"));
            // The vest config is looked up only for a non-empty key; if UserManager has no config
            // for it, the key stays stored but no image URL is set.
            if (!TextUtils.isEmpty(rankUser.getVestKey())) {
                VestConfig config =
                    ServiceLocator2.get(UserManager.class).getVestConfig(rankUser.getVestKey());
                if (config != null) {
                    rankUser.setVestResUrl(config.getVestBigImg());
                }
            }
            List<Map> rewardItems = MessageUtil.getTypedList(rewardMap, "items");
            // The reward list is set only when there are items; they are converted one by one in
            // their original order.
            if (rewardItems != null && !rewardItems.isEmpty()) {
                List<RewardItem> list = new ArrayList<>(rewardItems.size());
                for (Map item : rewardItems) {
                    list.add(parseRewardItem(item));
                }
                rankUser.setRewardList(list);
            }
        }
        return rankUser;
    }

    /**
     * 将在麦用户解析为RankUser
     * @param members       在麦用户列表
     *
     * @see #parseRoomUser(Map, int)
     */
    public static List<RankUser> fromMembers(List<MedalRankRaw> members) {
        // A null input returns an empty list, never null; the capacity is worked out first so both
        // cases share one allocation.
        int count = members == null ? 0 : members.size();
        List<RankUser> users = new ArrayList<>(count);
        if (members == null) {
            return users;
        }
        // Every member must carry a non-null contact, because its fields are read with no check.
        for (MedalRankRaw member : members) {
            RankUser ru = new RankUser();
            ContactInfo info = member.contact;
            ru.setHeadImgUrl(info.getHeadImgUrl());
            ru.setNickName(info.getShowName());
            ru.setRank(member.rank);
            // The value comes from the static MedalRankRaw.userRank, so every entry built in one
            // call gets the same value.
            ru.setMyRank(MedalRankRaw.userRank);
            ru.setUid(info.getUid());
            ru.setSex(info.getGender());
            ru.setLevel(info.getLevel());
            ru.setDiamond((long)member.diamond);
            users.add(ru);
        }
        return users;
    }

    /**
     * 解析魅力榜信息
     */
    public static RankUser parseCharmUser(Map map) {
        // The name is read from "nick", whereas parseRoomUser reads "nickname"; the reward
        // handling below is the same as in parseRoomUser.
        RankUser charm = new RankUser();
        charm.setHeadImgUrl(MessageUtil.getString(map, "headimgurl"));
        charm.setNickName(MessageUtil.getString(map, "nick"));
        charm.setRank(MessageUtil.getInt(map, "rank"));
        charm.setUid(MessageUtil.getInt(map, "uid"));
        charm.setCharm(MessageUtil.getInt(map, "charm"));
        // Charm is copied into diamond, so code that reads getDiamond shows the charm score; with
        // charm 300, both getters return 300.
        charm.setDiamond(charm.getCharm());
        Map reward = MessageUtil.getMap(map, "reward");
        if (reward != null && reward.size() > 0) {
            charm.setVestKey(MessageUtil.getString(reward, "vest"));
            if (!TextUtils.isEmpty(charm.getVestKey())) {
                VestConfig config =
                    ServiceLocator2.get(UserManager.class).getVestConfig(charm.getVestKey());
                if (config != null) {
                    charm.setVestResUrl(config.getVestBigImg());
                }
            }
            List<Map> rewardItems = MessageUtil.getTypedList(reward, "items");
            if (rewardItems != null && !rewardItems.isEmpty()) {
                List<RewardItem> list = new ArrayList<>(rewardItems.size());
                for (Map item : rewardItems) {
                    list.add(parseRewardItem(item));
                }
                charm.setRewardList(list);
            }
        }
        return charm;
    }

    /**
     * 解析金币榜
     */
    public static RankUser parseCoinUser(Map map) {
        RankUser charm = new RankUser();
        charm.setHeadImgUrl(MessageUtil.getString(map, "headimgurl"));
        charm.setNickName(MessageUtil.getString(map, "nick"));
        charm.setRank(MessageUtil.getInt(map, "rank"));
        charm.setUid(MessageUtil.getInt(map, "uid"));
        charm.setCoin(MessageUtil.getInt(map, "coin"));
        // Coin is copied into diamond in the same way that parseCharmUser copies charm.
        charm.setDiamond(charm.getCoin());
        Map reward = MessageUtil.getMap(map, "reward");
        if (reward != null && reward.size() > 0) {
            charm.setVestKey(MessageUtil.getString(reward, "vest"));
            if (!TextUtils.isEmpty(charm.getVestKey())) {
                VestConfig config =
                    ServiceLocator2.get(UserManager.class).getVestConfig(charm.getVestKey());
                if (config != null) {
                    charm.setVestResUrl(config.getVestBigImg());
                }
            }
            List<Map> rewardItems = MessageUtil.getTypedList(reward, "items");
            if (rewardItems != null && !rewardItems.isEmpty()) {
                List<RewardItem> list = new ArrayList<>(rewardItems.size());
                for (Map item : rewardItems) {
                    list.add(parseRewardItem(item));
                }
                charm.setRewardList(list);
            }
        }
        return charm;
    }

    /**
     * 解析奖励物品
     */
    public static RewardItem parseRewardItem(Map map) {
        // The item name is passed to the constructor, the icon is kept as extra info, and item_num
        // becomes the count.
        RewardItem item = new RewardItem(MessageUtil.getString(map, "item_name"));
        item.itemId = MessageUtil.getInt(map, "item_id");
        item.setExtraInfo(MessageUtil.getString(map, "item_icon"));
        item.setCount(MessageUtil.getInt(map, "item_num"));
        return item;
    }
}
