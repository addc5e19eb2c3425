/*
 * Converts room data between JSON and model objects. parseRadioRoom fills a RoomInfo,
 * parseRoomInfo fills a VoiceRoomInfo, and toJson writes a VoiceRoomInfo back under the same keys
 * that parseRoomInfo reads. All three are static helpers built on JsonUtils and hold no state.
 * Missing integers fall back to the default passed in each call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VoiceRoomParser {

    /**
     * 解析电台房间JSON
     */
    public static RoomInfo parseRadioRoom(JSONObject object) {
        RoomInfo voice = new RoomInfo();
        // Any exception is logged and the partly filled RoomInfo is still returned: fields set
        // before the failure keep their values, and later ones stay unset.
        try {
            voice.setName(JsonUtils.getString(object, "rid"));
            voice.setIcon(JsonUtils.getString(object, "background_url"));
            // Missing integers become -1. Keys fill the setters exactly as paired here, for
            // example "rid" into the name and "haspwd" into the seat count.
            voice.setSeatCount(JsonUtils.getInteger(object, "haspwd", -1));
            voice.setDescription(JsonUtils.getString(object, "desc"));
            voice.setLevel(JsonUtils.getInteger(object, "member_num", -1));
            voice.setCapacity(JsonUtils.getInteger(object, "heat", -1));
            voice.setMinDiamond(JsonUtils.getInteger(object, "owner_in_seat", -1));
            // Tags are set only when host_url_list exists, with its entries kept in array order.
            // An entry that fails to read throws into the catch, leaving tags unset.
            JSONArray array = JsonUtils.getJSONArray(object, "host_url_list");
            if (array != null) {
                List<String> tags = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    tags.add(array.getString(i));
                }
                voice.setTags(tags);
            }
        } catch (Exception e) {
            Logger2.error("VoiceRoomParseUtil", "transRadioJson2Info error");
        }
        return voice;
    }

    /**
     * 解析语音房间JSON
     */
    public static VoiceRoomInfo parseRoomInfo(JSONObject object) {
        // Unlike parseRadioRoom, this has no try block. Integer defaults are -1 except sub_kind,
        // which defaults to 0; create_time is read as a long with a default of -1L.
        VoiceRoomInfo info = new VoiceRoomInfo();
        info.setRid(JsonUtils.getString(object, "rid"));
        info.setRoomId(JsonUtils.getInteger(object, "roomid", -1));
        info.setRoomLevel(JsonUtils.getInteger(object, "roomlevel", -1));
        info.setCreateTime(JsonUtils.getLong(object, "create_time", -1L));
        info.setTitle(JsonUtils.getString(object, "title"));
        info.setDesc(JsonUtils.getString(object, "desc"));
        info.setHostSpeakOnly(JsonUtils.getInteger(object, "host_speek_only", -1));
        info.setKind(JsonUtils.getInteger(object, "kind", -1));
        info.setSubKind(JsonUtils.getInteger(object, "sub_kind", 0));
        info.setInroom(JsonUtils.getInteger(object, "inroom", -1));
        info.setUid(JsonUtils.getInteger(object, "uid", -1));
        info.setNickName(JsonUtils.getString(object, "nickname"));
        info.setGender(JsonUtils.getInteger(object, "sex", -1));
        info.setHeadImgUrl(JsonUtils.getString(object, "headimgurl"));
        info.setLevel(JsonUtils.getInteger(object, "level", -1));
        info.setSeatMode(JsonUtils.getInteger(object, "seat_mode", -1));
        info.setVisible(JsonUtils.getInteger(object, "visible", -1));
        info.setActiveFlag(JsonUtils.getInteger(object, "active_flag", -1));
        info.setMemberNum(JsonUtils.getInteger(object, "member_num", -1));
        info.setHasPwd(JsonUtils.getInteger(object, "haspwd", -1));
        info.setHeat(JsonUtils.getInteger(object, "heat", -1));
        info.setOwnerInSeat(JsonUtils.getInteger(object, "owner_in_seat", -1));
        return info;
    }

    /**
     * 将{@link VoiceRoomInfo}转为JSON
     */
    public static JSONObject toJson(VoiceRoomInfo info) {
        // Writes the same 22 keys that parseRoomInfo reads, with the same spellings, including
        // host_speek_only and gender under "sex", so its output can be parsed back by
        // parseRoomInfo.
        JSONObject object = new JSONObject();
        JsonUtils.putValue(object, "rid", info.getRid());
        JsonUtils.putValue(object, "roomid", info.getRoomId());
        JsonUtils.putValue(object, "roomlevel", info.getRoomLevel());
        JsonUtils.putValue(object, "create_time", info.getCreateTime());
        JsonUtils.putValue(object, "title", info.getTitle());
        JsonUtils.putValue(object, "desc", info.getDesc());
        JsonUtils.putValue(object, "host_speek_only", info.getHostSpeakOnly());
        JsonUtils.putValue(object, "kind", info.getKind());
        JsonUtils.putValue(object, "sub_kind", info.getSubKind());
        JsonUtils.putValue(object, "inroom", info.getInroom());
        JsonUtils.putValue(object, "uid", info.getUid());
        JsonUtils.putValue(object, "nickname", info.getNickName());
        JsonUtils.putValue(object, "sex", info.getGender());
        JsonUtils.putValue(object, "headimgurl", info.getHeadImgUrl());
        JsonUtils.putValue(object, "level", info.getLevel());
        JsonUtils.putValue(object, "seat_mode", info.getSeatMode());
        JsonUtils.putValue(object, "visible", info.getVisible());
        JsonUtils.putValue(object, "active_flag", info.getActiveFlag());
        JsonUtils.putValue(object, "member_num", info.getMemberNum());
        JsonUtils.putValue(object, "haspwd", info.getHasPwd());
        JsonUtils.putValue(object, "heat", info.getHeat());
        JsonUtils.putValue(object, "owner_in_seat", info.getOwnerInSeat());
        return object;
    }
}
