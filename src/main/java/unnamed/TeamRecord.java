/*
 * Flat record of a voice room, built either from a VoiceRoomInfo or through setters, and turned
 * into column values by toContentValues. The JSON text extra and the gameIds list are tied
 * together. setExtra re-parses the list from the text. setGameIds writes the list into the text
 * under "gameIds". Since extra is what reaches the columns, the game ID list is stored only
 * through extra.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TeamRecord {
    private String gameName;
    private String gameServer;
    private String teamLeaderImgUrl;
    private String teamLeaderNickname;
    private int kind;
    private int onlineNum;//人数
    private int seatNum;
    private String voiceTeamId;
    private String titleName;
    private int teamLeaderUid;
    private int visible;
    private String gameLogoUrl;
    private String gameZoneLogo;
    private int groupId;
    private int gameId;
    private int gameZoneId;
    private long startTime;
    private long endTime;
    private int level;
    /**
     * JSON object text; when gameIds is set, it carries a "gameIds" array, for example
     * {"gameIds":[3,5]}.
     */
    private String extra;
    /**
     * In-memory mirror of the "gameIds" array in extra; it has no column of its own.
     */
    private List<Integer> gameIds;
    private int roomId;
    /**
     * Held in memory only; toContentValues does not include it.
     */
    private int subKind;
    private int hasPwd;

    public TeamRecord() {
    }

    /**
     * seatNum is fixed at 0 and startTime is taken from the current clock. endTime, group ID, game
     * logo and zone fields stay at defaults. setGameIds runs last, and with extra still null it
     * starts from a new object. For example, IDs [3,5] give extra {"gameIds":[3,5]}.
     */
    public TeamRecord(VoiceRoomInfo voiceRoomInfo) {

        this.setVoiceTeamId(voiceRoomInfo.getRid());
        this.setGameId(voiceRoomInfo.getGameId());
        this.setGameName(voiceRoomInfo.getGameName());
        this.setGameServer(voiceRoomInfo.getGameServer());
        this.setKind(voiceRoomInfo.getKind());
        this.setSubKind(voiceRoomInfo.getSubKind());
        this.setTeamLeaderImgUrl(voiceRoomInfo.getHeadImgUrl());
        this.setOnlineNum(voiceRoomInfo.getMemberNum());
        this.setSeatNum(0);
        this.setTeamLeaderNickname(voiceRoomInfo.getNickName());
        this.setTeamLeaderUid(voiceRoomInfo.getUid());
        this.setVisible(voiceRoomInfo.getVisible());
        this.setTitleName(voiceRoomInfo.getTitle());
        this.setStartTime(System.currentTimeMillis());
        this.setRoomId(voiceRoomInfo.getRoomId());
        this.setLevel(voiceRoomInfo.getLevel());
        this.setHasPwd(voiceRoomInfo.getHasPwd());
        this.setGameIds(voiceRoomInfo.getGameIds());
    }

    public int getSubKind() {
        return subKind;
    }

    public void setSubKind(int subKind) {
        this.subKind = subKind;
    }

    public int getHasPwd() {
        return hasPwd;
    }

    public void setHasPwd(int hasPwd) {
        this.hasPwd = hasPwd;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameServer() {
        return gameServer;
    }

    public void setGameServer(String gameServer) {
        this.gameServer = gameServer;
    }

    public String getTeamLeaderImgUrl() {
        return teamLeaderImgUrl;
    }

    public void setTeamLeaderImgUrl(String teamLeaderImgUrl) {
        this.teamLeaderImgUrl = teamLeaderImgUrl;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public String getTeamLeaderNickname() {
        return teamLeaderNickname;
    }

    public void setTeamLeaderNickname(String teamLeaderNickname) {
        this.teamLeaderNickname = teamLeaderNickname;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public void setSeatNum(int seatNum) {
        this.seatNum = seatNum;
    }

    public int getKind() {
        return kind;
    }

    public void setVoiceTeamId(String voiceTeamId) {
        this.voiceTeamId = voiceTeamId;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setTeamLeaderUid(int teamLeaderUid) {
        this.teamLeaderUid = teamLeaderUid;
    }

    /**
     * gameIds is cleared before parsing, so a null or empty extra leaves the list null. Otherwise
     * the list is rebuilt from the "gameIds" array in the parsed text.
     */
    public void setExtra(String extra) {
        this.extra = extra;
        gameIds = null;
        if (!TextUtils.isEmpty(extra)) {
            JSONObject jb = JsonUtils.parseObject(extra);
            JSONArray ja = JsonUtils.getArray(jb, "gameIds");
            gameIds = JsonUtils.toIntegerList(ja);
        }
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public void setGameLogoUrl(String gameLogoUrl) {
        this.gameLogoUrl = gameLogoUrl;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getVoiceTeamId() {
        return voiceTeamId;
    }

    public void setGameZoneLogo(String gameZoneLogo) {
        this.gameZoneLogo = gameZoneLogo;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setGameZoneId(int gameZoneId) {
        this.gameZoneId = gameZoneId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public List<Integer> getGameIds() {
        return gameIds;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Column keys differ from field names in places: kind goes to kind_type and gameServer to
     * game_server_name. subKind and the gameIds list are not written directly; the list is stored
     * only inside extra.
     */
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("voiceteam_id", voiceTeamId);
        contentValues.put("extra", extra);
        contentValues.put("game_logo_url", gameLogoUrl);
        contentValues.put("game_name", gameName);
        contentValues.put("game_server_name", gameServer);
        contentValues.put("game_zone_id", gameZoneId);
        contentValues.put("game_zone_logo", gameZoneLogo);
        contentValues.put("gameid", gameId);
        contentValues.put("groupid", groupId);
        contentValues.put("online_num", onlineNum);
        contentValues.put("seatnum", seatNum);
        contentValues.put("teamleader_imgurl", teamLeaderImgUrl);
        contentValues.put("teamleader_nickname", teamLeaderNickname);
        contentValues.put("teamleader_uid", teamLeaderUid);
        contentValues.put("title_name", titleName);
        contentValues.put("visible", visible);
        contentValues.put("start_time", startTime);
        contentValues.put("end_time", endTime);
        contentValues.put("kind_type", kind);
        contentValues.put("level", level);
        contentValues.put("roomid", roomId);
        contentValues.put("haspwd", hasPwd);
        return contentValues;
    }

    /**
     * A null list sets gameIds to null but leaves extra untouched, so extra may still hold an
     * older array. A non-null list is written into the existing extra object. For example, extra
     * {"a":1} with [7] gives {"a":1,"gameIds":[7]}.
     */
    public void setGameIds(List<Integer> gameIds) {
        this.gameIds = gameIds;
        if (gameIds != null) {
            JSONArray jsonArray = new JSONArray(gameIds);
            JSONObject jo;
            if (extra != null) {
                jo = JsonUtils.parseObject(extra);
            } else {
                jo = new JSONObject();
            }
            JsonUtils.putArray(jo, "gameIds", jsonArray);
            extra = jo.toString();
        }
    }
}
