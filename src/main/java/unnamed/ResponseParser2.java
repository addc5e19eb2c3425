/*
 * Converts JSON text and decoded maps into app objects. Announcement arrays become sorted
 * AnnouncementItem lists, which toSimpleList can turn into RoomBanner objects, and level, user and
 * medal maps become their own models. pickMinRankName looks up role tags through UserManager's
 * role configs and returns the tag with the lowest numeric rank. JSON errors are printed rather
 * than thrown, so callers may receive partial results.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析返回内容
 */
public class ResponseParser2 {

    public static ArrayList<AnnouncementItem> parseUrlList(String arrayString) {
        // The default order is newest first by time string, through ReverseKeyComparator.
        return parseUrlList(arrayString, new ReverseKeyComparator());
    }

    public static ArrayList<AnnouncementItem> parseUrlList(String arrayString, Comparator<AnnouncementItem> comparator) {
        ArrayList<AnnouncementItem> mList = new ArrayList<AnnouncementItem>();

        JSONObject object;
        try {
            JSONArray jsonArray = new JSONArray(arrayString);
            int arrayLength = jsonArray.length();
            for (int i = 0; i < arrayLength; i++) {
                // Each array element must be a JSON object; otherwise the cast throws
                // ClassCastException, which is not caught.
                object = (JSONObject) jsonArray.get(i);
                AnnouncementItem item = new AnnouncementItem();

                String tempId = JsonUtils.getString(object, "id");
                item.setId(tempId);

                String tempUrl = JsonUtils.getString(object, "url");
                item.setUrl(tempUrl);

                String timeStamp = JsonUtils.getString(object, "time");
                item.setTime(timeStamp);

                mList.add(item);
            }
        } catch (JSONException e) {
            // A malformed array or element stops the loop, and the items parsed before the error
            // are still sorted and returned.
            e.printStackTrace();
        }

        // A null comparator keeps the array order, and lists of zero or one item are left as they
        // are.
        if(comparator != null && mList.size() > 1) {
            Collections.sort(mList, comparator);
        }

        return mList;
    }

    /**
     * Null or empty input gives an empty list, never null.
     */
    public static ArrayList<RoomBanner> toSimpleList(ArrayList<AnnouncementItem> mList) {
        ArrayList<RoomBanner> simpleList;
        if (mList != null && mList.isEmpty() == false) {
            simpleList = new ArrayList<RoomBanner>(mList.size());
            for (AnnouncementItem item : mList) {
                RoomBanner banner = new RoomBanner();
                // The item URL is used both as the banner icon and as its link URL.
                banner.setIcon(item.getUrl());
                banner.setId(item.getId());
                banner.setTime(item.getTime());
                banner.setUrl(item.getUrl());
                simpleList.add(banner);
            }
        } else {
            simpleList = new ArrayList<RoomBanner>(0);
        }
        return simpleList;
    }

    public static CountData parseLevelInfo(Map levelMap) {
        CountData data = new CountData();

        // All five values are read from the top level of the given map.
        int tempUid = MessageUtil.getInt(levelMap, "uid");
        data.setUid(tempUid);

        int tempLevel = MessageUtil.getInt(levelMap, "level");
        data.setLevel(tempLevel);

        // 升到下一级所需
        int lvlUpCost = MessageUtil.getInt(levelMap, "lvlup_cost");
        data.setLvlupCost(lvlUpCost);

        int tempHonor = MessageUtil.getInt(levelMap, "honor");
        data.setHonor(tempHonor);

        int tempCharm = MessageUtil.getInt(levelMap, "charm");
        data.setCharm(tempCharm);
        return data;
    }

    /**
     * Reads the same fields as parseFollowedUser except the level, taking them directly from the
     * given map rather than from a nested uinfo.
     */
    public static ContactInfo parseUserInfo(Map detailMap) {
        ContactInfo mFrom = new ContactInfo();
        String tempCity = MessageUtil.getString(detailMap, "city");
        mFrom.setCity(tempCity);

        String tempHeadUrl = MessageUtil.getString(detailMap, "headimgurl");
        mFrom.setHeadImgUrl(tempHeadUrl);

        int tempUid = MessageUtil.getInt(detailMap, "uid");
        mFrom.setUid(tempUid);

        int tempSex = MessageUtil.getInt(detailMap, "sex");
        mFrom.setGender(tempSex);

        String tempBirthdate = MessageUtil.getString(detailMap, "birthdate");
        mFrom.setBirthdate(tempBirthdate);

        String tempSign = MessageUtil.getString(detailMap, "sign");
        mFrom.setSignature(tempSign);

        String tempNickname = MessageUtil.getString(detailMap, "nickname");
        mFrom.setNickname(tempNickname);
        String tempId = MessageUtil.getString(detailMap, "id");
        mFrom.setId(tempId);
        return mFrom;
    }

    public static UserMedalInfo parseMedal(Map itemMedal) {
        UserMedalInfo medal = new UserMedalInfo();
        // A null or empty map yields a default UserMedalInfo rather than null, so callers always
        // get an object.
        if (itemMedal != null && itemMedal.isEmpty() == false) {
            int medalId = MessageUtil.getInt(itemMedal, "medal_id");
            medal.setId(medalId);

            String medalName = MessageUtil.getString(itemMedal, "medal_name");
            medal.setName(medalName);

            String medalDesc = MessageUtil.getString(itemMedal, "descr");
            medal.setDesc(medalDesc);

            String medalIcon = MessageUtil.getString(itemMedal, "icon");
            medal.setIconUrl(medalIcon);

            String medalIconWhite = MessageUtil.getString(itemMedal, "icon_white");
            medal.setActivatedIconUrl(medalIconWhite);

            int medalRank = MessageUtil.getInt(itemMedal, "rank");
            medal.setRank(medalRank);

            int medalCaseIndex = MessageUtil.getInt(itemMedal, "case_idx");
            medal.setCaseId(medalCaseIndex);

            int medalState = MessageUtil.getInt(itemMedal, "state");
            medal.setState(medalState);

            int medalWeight = MessageUtil.getInt(itemMedal, "points");
            medal.setPoints(medalWeight);
        }
        return medal;
    }


    /**
     * @param idList  tags
     * @return  等级最小的角色标签
     */
    public static String pickMinRankName(List<String> idList) {
        // Stays the empty string when the list is empty or when no tag has a config with a
        // non-empty rank.
        String targetTag = "";
        int minRank = Integer.MAX_VALUE;
        for(String role : idList) {
            RoleConfig config = ServiceLocator2.getService(UserManager.class).getRoleConfig(role);
            if(config != null && TextUtils.isEmpty(config.getRank()) == false) {
                // Rank is a string parsed as an int, and a non-numeric rank throws
                // NumberFormatException, which is not caught. The strict comparison keeps the
                // first of equal ranks: ranks 3, 1, 1 select the second tag.
                int temp = Integer.valueOf(config.getRank());
                if(minRank > temp) {
                    // The returned value is the config's own tag, which need not equal the input
                    // string.
                    targetTag = config.getTag();
                    minRank = temp;
                }
            }
        }
        return targetTag;
    }

    /**
     * Makes the same selection as the List version, but reads the tags from a JSON array.
     */
    public static String pickMinRankName(JSONArray tagArray) {
        String targetTag = "";
        int minRank = Integer.MAX_VALUE;
        RoleConfig config;
        int rank;
        try {
            int length = tagArray.length();
            for (int i = 0; i < length; i++) {
                String tag = tagArray.getString(i);
                config = ServiceLocator2.getService(UserManager.class).getRoleConfig(tag);
                if (config != null && TextUtils.isEmpty(config.getRank()) == false) {
                    rank = Integer.valueOf(config.getRank());
                    if (minRank > rank) {
                        targetTag = config.getTag();
                        minRank = rank;
                    }
                }
            }
        } catch (JSONException e) {
            // A JSONException stops the scan, and the best tag found so far is returned.
            e.printStackTrace();
        }
        return targetTag;
    }
}
