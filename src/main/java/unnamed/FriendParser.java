/*
 * Converts one flat friend map into a ContactInfo and always tags it with friend type 20.
 */
package unnamed;

import java.util.Map;

/**
 * 解析好友相关推送内容
 */
public class FriendParser {
    /**
     * 解析单个好友信息
     */
    public static ContactInfo parseFriend(Map infoMap) {
        // Unlike parseFollowedUser, fields are read directly from the given map, and no birthdate
        // or level is set.
        ContactInfo mFrom = new ContactInfo();
        String tempCity = MessageUtil.getString(infoMap, "city");
        mFrom.setCity(tempCity);

        String tempHeadUrl = MessageUtil.getString(infoMap, "headimgurl");
        mFrom.setHeadImgUrl(tempHeadUrl);

        int tempUid = MessageUtil.getInt(infoMap, "uid");
        mFrom.setUid(tempUid);

        int tempSex = MessageUtil.getInt(infoMap, "sex");
        mFrom.setGender(tempSex);

        String tempSign = MessageUtil.getString(infoMap, "sign");
        mFrom.setSignature(tempSign);

        String tempNickname = MessageUtil.getString(infoMap, "nickname");
        mFrom.setNickname(tempNickname);

        String tempId = MessageUtil.getString(infoMap, "id");
        mFrom.setId(tempId);
        mFrom.setFriendType(20);
        return mFrom;
    }
}
