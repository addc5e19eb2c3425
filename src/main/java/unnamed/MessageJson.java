/*
 * Builds the JSON strings carried inside chat messages, such as user and group cards, shares, chat
 * lines, battle results, items, transfers and team cards, and parses some of them back into model
 * objects. Builder and parser pairs share key names: buildShareJson with parseShareBody,
 * buildItemJson with parseGiftMessage, and buildTeamJson with parseCardMessage and
 * parseGroupMessage. Each builder catches the exception it names and prints it, then returns
 * whatever was already put into the object. Each parser creates its result first, so on bad input
 * it still returns an object, with only the fields set before the failure.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageJson {
    public static final String TAG = MessageJson.class.getSimpleName();

    /**
     * The contact from the lookup is used without a null check, and only JSONException is caught,
     * so the id must be one the contact service knows.
     */
    public static String buildUserJson(int contactId) {

		ContactInfo userInfo = ServiceLocator2.get(ContactService.class).getContact(contactId);
        JSONObject json = new JSONObject();

        try {
            json.put("uid", userInfo.getUid());
            json.put("name", userInfo.getNickname());
            json.put("head_url", userInfo.getHeadImgUrl());
            json.put("summary", userInfo.getSignature());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Writes the same four keys as buildUserJson, so a group and a user card have the same shape.
     */
    public static String buildGroupJson(int contactId) {

        GroupInfo groupInfo = ServiceLocator2.get(GroupApi.class).getGroupItem(contactId);
        JSONObject json = new JSONObject();

        try {
            json.put("uid", groupInfo.getGroup_uid());
            json.put("name", groupInfo.getGroup_name());
            json.put("head_url", groupInfo.getLogo());
            json.put("summary", groupInfo.getSummary());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    public static String buildShareJson(String title, String imageUrl, String body, String linkUrl, String interfaceStr, String type, int menuType) {
        JSONObject json = new JSONObject();

        try {
            json.put("title", title);
            json.put("imageUrl", imageUrl);
            json.put("body", body);
            json.put("linkUrl", linkUrl);
            json.put("interfaceStr", interfaceStr);
            json.put("type", type);
            json.put("menuType", menuType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    public static String[] parseShareBody(String content) {
        // Both slots start as empty strings, so an empty input, malformed JSON or a missing key
        // each give "" instead of null.
        String[] result = {"", ""};
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject object = new JSONObject(content);
                result[0] = object.optString("body", "");
                result[1] = object.optString("linkUrl", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Catches Exception rather than only JSONException, as do most of the builders below.
     */
    public static String buildNumJson(int num) {
        JSONObject json = new JSONObject();

        try {
            json.put("num", num);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    public static String buildMsgJson(String id, int type, String msg) {
        JSONObject json = new JSONObject();

        try {
            json.put("id", id);
            json.put("type", type);
            json.put("msg", msg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    public static String buildChatJson(int uid, String nickName, String content) {

        JSONObject json = new JSONObject();

        try {
            json.put("uid", uid);
            json.put("nick_name", nickName);
            json.put("content", content);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Copies every field of the SkillPost under fixed snake_case keys; a null info throws inside
     * the try and is caught, so the result is then "{}".
     */
    public static String buildBattleJson(SkillPost info) {
        JSONObject json = new JSONObject();

        try {
            json.put("rid", info.getRid());
            json.put("attacker", info.getAttacker());
            json.put("targetuid", info.getTargetUid());
            json.put("skillid", info.getSkillId());
            json.put("performance", info.getPerformance());
            json.put("attacker_nickname", info.getAttackerName());
            json.put("attacker_headimgurl", info.getAttackerHeadUrl());
            json.put("target_nickname", info.getTargetName());
            json.put("target_headimgurl", info.getTargetHeadUrl());
            json.put("skilllevel", info.getSkillLevel());
            json.put("sublevel", info.getSkillSubLevel());
            json.put("attacker_gold_change", info.getAttackerGoldChange());
            json.put("target_gold_change", info.getTargetGoldChange());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    public static String buildItemJson(int number, String itemName, String itemImg) {

        JSONObject json = new JSONObject();

        try {
            json.put("number", number);
            json.put("item_name", itemName);
            json.put("item_img", itemImg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * The number falls back to -1 when absent, so a caller can tell a missing count from zero.
     * Failures are logged and the partially filled item is still returned.
     */
    public static ContactItem parseGiftMessage(String data) {
        ContactItem item = new ContactItem();
        try {
            JSONObject json = new JSONObject(data);
            item.setName(JsonUtils.getString(json, "item_name"));
            item.setNumber(JsonUtils.getValue(json, "number", -1));
            item.setPicUrl(JsonUtils.getString(json, "item_img"));
        } catch (Exception e) {
            Logger2.exception(TAG, "Json2GiftMessageInfo Exception", e);
        }
        return item;
    }

    public static String buildTransferJson(int sendId, int receiveId, String sendName, String receiveName) {
        JSONObject json = new JSONObject();
        try {
            json.put("send_id", sendId);
            json.put("receive_id", receiveId);
            json.put("send_name", sendName);
            json.put("receive_name", receiveName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json.toString();
    }

	/**
	 * Builds a team card for the current voice room and sends it through buildTeamJson with
	 * groupid 0.
	 */
	public static String buildCardJson() {

		VoiceRoomInfo voiceRoomInfo = ServiceLocator2.get(RoomManager.class).getSettings();

		String nickName;
        // The leader name comes from the current user's profile when that user owns the room.
        // Otherwise it comes from the contact list when the owner is a known contact, and from the
        // room's stored nickname when not.
        if (voiceRoomInfo.getUid() == ServiceLocator2.get(UserManager.class).getCurrentUser()
                .getUid())
			nickName = ServiceLocator2.get(UserManager.class).getCurrentUser()
                    .getNickname();
        else {
			nickName = voiceRoomInfo.getNickName();
			ContactInfo contactInfo = ServiceLocator2.get(ContactService.class)
					.getContact(voiceRoomInfo.getUid());
            if (contactInfo != null)
                nickName = contactInfo.getNickname();

        }
		return buildTeamJson(voiceRoomInfo.getRid(), voiceRoomInfo.getTitle(), voiceRoomInfo.getHeadImgUrl(), nickName, voiceRoomInfo.getGameName(), voiceRoomInfo.getGameServer(), voiceRoomInfo.getKind(), voiceRoomInfo.getSubKind());

    }

    public static String buildTeamJson(String teamId, String title, String headImgUrl, String leaderName, String gameName, String gameServer, int kind, int subKind) {
        JSONObject json = new JSONObject();

        try {
            // groupid is always 0 here; parseGroupMessage reads this key back with 0 as its
            // fallback too.
            json.put("groupid", 0);
            json.put("teamid", teamId);
            json.put("name", title);
            json.put("head_url", headImgUrl);
            json.put("leader_name", leaderName);
            json.put("game_name", gameName);
            json.put("game_server", gameServer);
            json.put("kind", kind);
            // This key is camelCase, unlike its neighbours, and parseCardMessage reads it under
            // the same spelling, so the two must change together.
            json.put("subKind", subKind);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Reads the keys written by buildTeamJson back into a fresh VoiceRoomInfo; the groupid key is
     * ignored here.
     */
    public static VoiceRoomInfo parseCardMessage(ChatMessage body) {
        String data = body.getContent();
        VoiceRoomInfo voiceRoomInfo = new VoiceRoomInfo();
        try {
            JSONObject json = new JSONObject(data);
            voiceRoomInfo.setRid(JsonUtils.getString(json, "teamid"));
            voiceRoomInfo.setTitle(JsonUtils.getString(json, "name"));
            voiceRoomInfo.setHeadImgUrl(JsonUtils.getString(json, "head_url"));
            voiceRoomInfo.setNickName(JsonUtils.getString(json, "leader_name"));
            voiceRoomInfo.setGameServer(JsonUtils.getString(json, "game_server"));
            String gameName = JsonUtils.getString(json, "game_name");
            voiceRoomInfo.setGameName(gameName);
            voiceRoomInfo.setSubKind(JsonUtils.getValue(json, "subKind", -1));
            // -1 is passed as the fallback when kind is absent.
            int kind = JsonUtils.getValue(json, "kind", -1);

            // A missing kind with a game name present is treated as kind 1. For example
            // {"game_name":"X"} yields 1, while a payload with neither stays -1.
            if (kind == -1 && !TextUtils.isEmpty(gameName)) {
                kind = 1;
            }
            voiceRoomInfo.setKind(kind);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.warn(TAG, "parse card msg failed");
        }

        return voiceRoomInfo;
    }

    /**
     * Reads the same team card keys into a LeaderTeam, wrapping the leader name in a new
     * ContactInfo that carries only the nickname.
     */
    public static LeaderTeam parseGroupMessage(ChatMessage body) {
        String data = body.getContent();
        LeaderTeam team = new LeaderTeam();

        try {
            JSONObject json = new JSONObject(data);

            team.setGroupId(JsonUtils.getValue(json, "groupid", 0));
            team.setmVoiceTeamID(JsonUtils.getString(json, "teamid"));
            team.setmTitleName(JsonUtils.getString(json, "name"));
            team.setmGameLogoURL(JsonUtils.getString(json, "head_url"));
            String userNickName = JsonUtils.getString(json, "leader_name");
            ContactInfo forNameInfo = new ContactInfo();
            forNameInfo.setNickname(userNickName);
            team.setmTeamLeaderInfo(forNameInfo);
            team.setmGameServer(JsonUtils.getString(json, "game_server"));
            team.setmGameName(JsonUtils.getString(json, "game_name"));
            // buildTeamJson never writes plan_time, so cards built there come back with plan time
            // 0.
            team.setmPlanTime(JsonUtils.getValue(json, "plan_time", 0L));

        } catch (Exception e) {
            e.printStackTrace();
            Logger2.warn(TAG, "parse card msg failed");
        }

        return team;

    }
}
