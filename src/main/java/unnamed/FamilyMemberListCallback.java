/*
 * Turns a family-member-list response into a PagedResult and hands it to the family service's
 * notifyResult. On error code 0, the JSON total becomes the total count, or -1 when absent, and
 * each member_list entry becomes a GuildMember. On any other code the error is logged and an empty
 * PagedResult is still delivered. The result object is created before the branch, so a result
 * reaches notifyResult on every path.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

class FamilyMemberListCallback extends ResponseCallback {
    final FamilyService clanManager;

    FamilyMemberListCallback(FamilyService familyService) {
        super();
        clanManager = familyService;
    }

    @Override
    public void onResponse(BaseWxRequest request, int errorCode, String errorMessage, Object object) {
        PagedResult pr = new PagedResult();
        if (errorCode == 0) {
            JSONObject json = (JSONObject) object;
            Logger2.d(clanManager.tag, "家族成员列表数据：" + json.toString());
            pr.setTotalCount(JsonUtils.getInteger(json, "total", -1));
            List<Map> memberList = JsonUtils.toList(JsonUtils.getArray(json, "member_list"));
            // Items are set only for a non-empty list. A response with a missing or empty
            // member_list yields a PagedResult with a total count but no items assigned.
            if (memberList != null && memberList.size() > 0) {
                List<GuildMember> members = new ArrayList<>();
                for (Map map : memberList) {
                    GuildMember member = new GuildMember();
                    member.setMemberUid(MessageUtil.getInt(map, "mem_uid"));
                    member.setJoinTime(MessageUtil.getString(map, "join_time"));
                    member.setMemStatus(MessageUtil.getInt(map, "mem_status"));
                    member.setTitle(MessageUtil.getInt(map, "title"));
                    // Membership fields such as uid, join time, status and title come from the
                    // entry itself. Profile fields such as avatar, nickname, id, contribution,
                    // pray count and last login come from its nested uinfo map.
                    Map userInfo = MessageUtil.getMap(map, "uinfo");
                    member.setHeadImgUrl(MessageUtil.getString(userInfo, "headimgurl"));
                    member.setNickName(MessageUtil.getString(userInfo, "nickname"));
                    member.setMemberId(MessageUtil.getString(userInfo, "id"));
                    member.setContribution(MessageUtil.getInt(userInfo, "contribution"));
                    member.setPrayCount(MessageUtil.getInt(userInfo, "pray_count"));
                    member.setLatestLogin(MessageUtil.getString(userInfo, "latest_login"));
                    members.add(member);
                }
                pr.setItems(members);
            }
        } else {
            Logger2.e(clanManager.tag, "获取服务器家族成员列表失败，原因", errorMessage);
        }
        clanManager.notifyResult(request, errorCode, errorMessage, pr);
    }
}
