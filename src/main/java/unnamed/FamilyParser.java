/*
 * Builds a FamilyInfo from a guild data map, or returns null when LengthUtils.sizeOf gives no
 * positive size. Most fields come from the top level of the map. The owner's nickname, id and
 * avatar come from the nested uinfo map.
 */
package unnamed;

import java.util.Map;

/**
 * 公会解析类
 */
public class FamilyParser {

    public static FamilyInfo parseFamily(Map data) {
        // Callers must handle the null result that an empty map produces.
        if(LengthUtils.sizeOf(data) > 0){
            FamilyInfo info = new FamilyInfo();
            int is_member = MessageUtil.getInt(data, "is_member");
            // Membership is true only when is_member equals 1; values such as 0 or 2 give false.
            info.setInFamily(is_member == 1);

            int famliyUid = MessageUtil.getInt(data, "family_uid");
            info.setFamilyUid(famliyUid);
            int familyId = MessageUtil.getInt(data, "family_id");
            info.setFamilyId(familyId);
            int familyLevel = MessageUtil.getInt(data, "family_lv");
            info.setLevel(familyLevel);
            String familyName = MessageUtil.getString(data, "family_name");
            info.setFamilyName(familyName);
            int familyOwner = MessageUtil.getInt(data, "owner");
            info.setOwnerUid(familyOwner);
            String familyLogo = MessageUtil.getString(data, "logo");
            info.setLogo(familyLogo);

            int familyCurNum = MessageUtil.getInt(data, "cur_mem_num");
            info.setCurMemNum(familyCurNum);
            String slogan = MessageUtil.getString(data, "slogan");
            info.setSlogan(slogan);
            String atSummary = MessageUtil.getString(data, "summary");
            info.setSummary(atSummary);
            String atCreateTime = MessageUtil.getString(data, "create_time");
            info.setCreateTime(atCreateTime);

            int verifyMode = MessageUtil.getInt(data, "verify_mode");
            info.setVerifyMode(verifyMode);

            int maxMemNum = MessageUtil.getInt(data, "max_mem_num");
            info.setMaxMemNum(maxMemNum);

            // Owner details are read from the nested uinfo map and not from the top level. The
            // owner uid above comes from the separate owner key.
            Map ownerInfo = MessageUtil.getMap(data, "uinfo");
            String ownerName = MessageUtil.getString(ownerInfo, "nickname");
            info.setOwnerName(ownerName);
            String ownerId = MessageUtil.getString(ownerInfo, "id");
            info.setOwnerId(ownerId);
            String ownerImg = MessageUtil.getString(ownerInfo, "headimgurl");
            info.setOwnerImg(ownerImg);
            return info;
        }
        return null;
    }
}
