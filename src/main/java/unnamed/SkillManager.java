/*
 * Keeps the client's battle-skill state: the downloaded skill configurations indexed by
 * "id_level_subLevel", the user's own skills, the user's buffers grouped by room id, and other
 * users' buffers keyed by uid. Most requests go out as RPCs to app id 4, and onRpcResponse
 * dispatches each reply by function name to a handler that reads result and reason from the reply
 * body, updates the matching store and passes the outcome to the caller's callback. Server pushes
 * on app ids 26 and 27 arrive through buildRpcParams and update the same stores. Most store
 * changes post an EventManager event so views can refresh. The first-token listener added in
 * onRegistered starts the config and buffer downloads, while notifyError reloads configs and own
 * skills from the local database.
 */
package unnamed;

import android.text.TextUtils;

import com.valnetec.core.CocoCoreApplication;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class SkillManager extends BaseRpcManager implements SkillLevelConfig {

    /**
     * All configurations from the last load, replaced as a whole by setSkillConfigs under
     * configLock.
     */
    private List<SkillConfigInfo> skillConfigs = new ArrayList<SkillConfigInfo>();
    /**
     * Other users' buffers keyed by uid, so each uid holds at most one buffer and a newer one
     * replaces the older.
     */
    private ConcurrentHashMap<Integer, BufferUser> otherBuffers = new ConcurrentHashMap();
    /**
     * Configs keyed "skillId_level_subLevel", filled directly by SkillConfigCallback and
     * SkillDataLoadTask; no method of this class removes entries, so later loads add or overwrite
     * by key.
     */
    ConcurrentHashMap<String, SkillConfigInfo> skillsByKey = new ConcurrentHashMap();

    /**
     * Guards mySkills; readers copy or scan the list while holding it.
     */
    private Object selfSkillLock = new Object();
    private List<SkillSelf> mySkills = new ArrayList<SkillSelf>();
    /**
     * Own buffers grouped by room id, then by buffer id. ConcurrentHashMap rejects null keys, so
     * each stored buffer needs a non-null rid.
     */
    private ConcurrentHashMap<String, ConcurrentHashMap<Integer, BufferUser>> myBuffers = new ConcurrentHashMap();
    /**
     * Kept as one instance so onUnregistered removes the same listener that onRegistered added.
     */
    private EventListener firstTokenListener = new FirstTokenListener(this);
    private final Object configLock = new Object();

    public SkillManager() {
    }

    @Override
    public RpcFunction[] getFunctions() {
        // Each app id and function name pair here must match a branch in buildRpcParams, which
        // returns null without acting on any other pair.
        RpcFunction[] functions = new RpcFunction[]{new RpcFunction((short) 26, "battle.notify_battle"), new RpcFunction((short) 27, "buffer.notify_room_user_buffer"), new RpcFunction((short) 27, "buffer.notify_my_buffer"), new RpcFunction((short) 27, "buffer.notify_room_user_buffer_remove"), new RpcFunction((short) 27, "buffer.notify_my_buffer_remove")};
        return functions;
    }

    /**
     * Dispatches a server push by app id and function name to its handler. Every handler updates
     * state or posts an event and returns null, so the result is always null.
     */
    @Override
    public Map buildRpcParams(short appid, String fn, Map hr) {
        Logger2.debug(this.tag, "handleRpcMessage  appid = " + appid + " fn is " + fn);
        Map paramsMap = null;
        if (appid == 26 && "battle.notify_battle".equals(fn)) {
            paramsMap = this.onBattleNotify(hr);
        } else if (appid == 27 && "buffer.notify_room_user_buffer".equals(fn)) {
            paramsMap = this.onRoomUserBufferNotify(hr);
        } else if (appid == 27 && "buffer.notify_my_buffer".equals(fn)) {
            paramsMap = this.onMyBufferNotify(hr);
        } else if (appid == 27 && "buffer.notify_room_user_buffer_remove".equals(fn)) {
            paramsMap = this.onRoomUserBufferRemoveNotify(hr);
        } else if (appid == 27 && "buffer.notify_my_buffer_remove".equals(fn)) {
            paramsMap = this.onMyBufferRemoveNotify(hr);
        }

        return paramsMap;
    }

    /**
     * Parses each pushed entry into a BufferUser and removes it from the own-buffer map by its rid
     * and buffer id; entries not present are skipped.
     */
    private Map onMyBufferRemoveNotify(Map hr) {
        MessageUtil.getLong(hr, "server_time");
        List<Map> userList = MessageUtil.getList(hr, "user_buffers");
        List<BufferUser> removeList = new ArrayList();
        if (userList != null && userList.size() > 0) {
            Iterator iterator = userList.iterator();

            while (iterator.hasNext()) {
                Map user = (Map) iterator.next();
                removeList.add(SkillDataParser.parseBuffInfo(user));
            }
        }

        this.removeMyBuffers(removeList);
        return null;
    }

    /**
     * Removes the buffer held for each pushed entry's uid, posting one update event per entry.
     */
    private Map onRoomUserBufferRemoveNotify(Map hr) {
        MessageUtil.getLong(hr, "server_time");
        List<Map> userList = MessageUtil.getList(hr, "user_buffers");
        List<BufferUser> users = new ArrayList();
        if (userList != null && userList.size() > 0) {
            Iterator iterator = userList.iterator();

            while (iterator.hasNext()) {
                Map user = (Map) iterator.next();
                int uid = MessageUtil.getInt(user, "uid");
                int bufferId = MessageUtil.getInt(user, "buffer_id");
                String rid = MessageUtil.getString(user, "rid");
                this.removeOtherBuffer(uid, bufferId, rid);
            }
        }

        return null;
    }

    /**
     * Replaces every own buffer with the pushed list rather than merging; a missing or empty list
     * clears them all and the update event is still posted.
     */
    private Map onMyBufferNotify(Map hr) {
        MessageUtil.getLong(hr, "server_time");
        List<Map> userList = MessageUtil.getList(hr, "user_buffers");
        List<BufferUser> users = new ArrayList();
        if (userList != null && userList.size() > 0) {
            Iterator iterator = userList.iterator();

            while (iterator.hasNext()) {
                Map user = (Map) iterator.next();
                users.add(SkillDataParser.parseBuffInfo(user));
            }
        }

        this.setMyBuffers(users);
        return null;
    }

    /**
     * Merges pushed buffers into otherBuffers, each replacing any buffer already held for the same
     * uid; users not listed keep theirs.
     */
    private Map onRoomUserBufferNotify(Map hr) {
        List<Map> userList = MessageUtil.getList(hr, "user_buffers");
        List<BufferUser> users = new ArrayList();
        if (userList != null && userList.size() > 0) {
            Iterator iterator = userList.iterator();

            while (iterator.hasNext()) {
                Map user = (Map) iterator.next();
                users.add(SkillDataParser.parseBuffInfo(user));
            }
        }

        this.addOtherBuffers(users);
        return null;
    }

    /**
     * Parses the battle record and reposts it as the in-voice-room battle event; no state here
     * changes.
     */
    private Map onBattleNotify(Map hr) {
        SkillPost info = SkillDataParser.parseBattleRecord(hr);
        EventManager.getInstance().post("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_NOTIFY_BATTLE_IN_VOICE_ROOM", new GiftEventPayload(0, info));
        return null;
    }

    /**
     * Handles replies only for app id 4 with a non-empty function name; any other reply, or an
     * unknown name, reaches no handler and its callback is not called.
     */
    @Override
    public void onRpcResponse(RpcResponse originResponse, Object userData, ResultCallback3 callback) {
        short appid = originResponse.getAppId();
        String fn = originResponse.getFn();
        Logger2.debugFormat(this.tag, "handleRpcResponse(): appid=%d, fn=%s", new Object[]{Integer.valueOf(appid), fn});
        if (!TextUtils.isEmpty(fn) && originResponse.getAppId() == 4) {
            if (fn.equals("battle.my_skill")) {
                this.onResponseMySkill(originResponse, callback);
            } else if (fn.equals("battle.hit")) {
                this.onResponseHit(originResponse, callback, userData);
            } else if (fn.equals("buffer.my_buffer")) {
                this.onResponseMyBuffer(originResponse, callback);
            } else if (fn.equals("buffer.get_room_users_buffer")) {
                this.onResponseRoomUsersBuffers(originResponse, callback);
            } else if (fn.equals("buffer.hsbd")) {
                this.onResponseHsbd(originResponse, callback, userData);
            } else if (fn.equals("battle.skill_lvlup")) {
                this.onResponseLevelUpSkill(originResponse, callback);
            } else if (fn.equals("battle.user_skill")) {
                this.onResponseUserSkill(originResponse, callback);
            }
        }

    }

    /**
     * Registration starts listening for the first public token, which triggers the initial config
     * and buffer requests.
     */
    @Override
    protected void onRegistered() {
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_FRIST_GET_PUBLIC_TOKEN", this.firstTokenListener);
    }

    @Override
    protected void onUnregistered() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_FRIST_GET_PUBLIC_TOKEN", this.firstTokenListener);
    }

    /**
     * Starts SkillDataLoadTask, which reloads configs and own skills from the local databases off
     * the calling thread.
     */
    @Override
    public void notifyError() {
        (new SkillDataLoadTask(this)).execute(new Void[0]);
    }

    /**
     * Replaces the config list under configLock; null clears it.
     */
    void setSkillConfigs(List<SkillConfigInfo> list) {
        synchronized (this.configLock) {
            this.skillConfigs.clear();
            if (list != null) {
                this.skillConfigs.addAll(list);
            }
        }
    }

    /**
     * Replaces the own-skill list under selfSkillLock, null clearing it, then posts the own-skill
     * update event after the lock is released, even when the list is empty.
     */
    void setMySkills(List<SkillSelf> list) {
        synchronized (this.selfSkillLock) {
            this.mySkills.clear();
            if (list != null) {
                this.mySkills.addAll(list);
            }
        }

        EventManager.getInstance().post("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_SKILL_SELF_LIST_UPDATE", new IndexedValue());
    }

    /**
     * Returns a copy taken under the lock, so callers may change it without touching the stored
     * list.
     */
    @Override
    public List<SkillSelf> getMySkills() {
        List<SkillSelf> list = new ArrayList();
        synchronized (this.selfSkillLock) {
            list.addAll(this.mySkills);
            return list;
        }
    }

    /**
     * Keeps own skills whose config, found through getSkillConfig, lists the scene; a skill with
     * no loaded config or no scene list is left out. Example: a skill at level 2, sub-level 1 is
     * matched against config "id_2_1", one at level 0 against "id_1_1".
     */
    @Override
    public List<SkillSelf> findSkillsByScene(String scene) {
        List<SkillSelf> list = new ArrayList();
        synchronized (this.selfSkillLock) {
            Iterator iterator = this.mySkills.iterator();

            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }

                SkillSelf skill = (SkillSelf) iterator.next();
                SkillConfigInfo config = this.getSkillConfig(skill.getId(), skill.getLevel(), skill.getSubLevel());
                if (config != null && config.getScenesList() != null && config.getScenesList().contains(scene)) {
                    list.add(skill);
                }
            }

            return list;
        }
    }

    /**
     * Same filter plus an exact match of the config's bossSp; a skill listing the scene but with
     * bossSp 1 is dropped when bossSp 0 is asked for.
     */
    @Override
    public List<SkillSelf> findSkillsByScene(String scene, int bossSp) {
        List<SkillSelf> list = new ArrayList();
        synchronized (this.selfSkillLock) {
            Iterator iterator = this.mySkills.iterator();

            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }

                SkillSelf skill = (SkillSelf) iterator.next();
                SkillConfigInfo config = this.getSkillConfig(skill.getId(), skill.getLevel(), skill.getSubLevel());
                if (config != null && config.getScenesList() != null && config.getScenesList().contains(scene) && config.getBossSp() == bossSp) {
                    list.add(skill);
                }
            }

            return list;
        }
    }

    /**
     * Sends the stored config version, 0 when none was saved, which SkillConfigCallback updates
     * after a successful reply.
     */
    public void requestSkillConfig(ResultCallback3 callback) {
        int version = PreferenceStore.getInstance(CocoCoreApplication.getContext()).getInt("skill_config_v2_version", 0);
        SkillConfigHandler handler = new SkillConfigHandler(version, new SkillConfigCallback(this));
        this.sendRequest(handler, callback);
    }

    /**
     * Always asks with boss set to 1; skillids is sent only when the list is non-empty, so null or
     * an empty list omits the key.
     */
    @Override
    public void requestMySkills(List skillIds, ResultCallback3 callback) {
        Map params = new HashMap();
        if (skillIds != null && skillIds.size() > 0) {
            params.put("skillids", skillIds);
        }

        params.put("boss", 1);
        this.sendRpcRequest3((short) 4, "battle.my_skill", params, callback);
    }

    /**
     * When the transport status is 0 and a body is present, the body's result and reason replace
     * the transport status and message. The callback gets the parsed list, empty on any failure.
     */
    private void onResponseMySkill(RpcResponse originResponse, ResultCallback3 callback) {
        int result = originResponse.getStatus();
        String reason = originResponse.getMsg();
        Map hr = originResponse.getHr();
        List<SkillSelf> mySkillList = new ArrayList();
        if (result == 0 && hr != null) {
            result = MessageUtil.getInt(hr, "result");
            reason = MessageUtil.getString(hr, "reason");
            Logger2.debug(this.tag, "onResponseGetMySkill:" + hr);
            if (result == 0) {
                List<Map> skillList = MessageUtil.getList(hr, "skill_list");
                if (skillList != null && skillList.size() > 0) {
                    // The stored table is wiped only when the server sends at least one skill, so
                    // an empty list leaves database and memory as they were while the callback
                    // still gets an empty list.
                    DbManager.getAgent().getUserDatabase().delete("my_skill", (String) null, (String[]) null, (ValueCallback2) null);
                    Iterator iterator = skillList.iterator();

                    while (iterator.hasNext()) {
                        Map map = (Map) iterator.next();
                        SkillSelf skill = SkillDataParser.parseSkillInfo(map);
                        // Key is id, level and sub-level joined by "_"; for example id 12, level
                        // 3, sub-level 1 gives "12_3_1", the same form used when configs are stored.
                        String key = skill.getId() + "_" + skill.getLevel() + "_" + skill.getSubLevel();
                        // A zero level or sub-level falls back to the level 1, sub-level 1 config,
                        // so id 12 looks up "12_1_1".
                        if (skill.getLevel() == 0 || skill.getSubLevel() == 0) {
                            key = skill.getId() + "_1_1";
                        }

                        // Null until configs are loaded; then the skill keeps whatever name and
                        // description were parsed.
                        SkillConfigInfo config = this.skillsByKey.get(key);
                        if (config != null) {
                            skill.setName(config.getSkillName());
                            skill.setDes(config.getDescription());
                        }

                        // Saved after the name and description are filled in, so SkillDataLoadTask
                        // later reads them back from this table.
                        DbManager.getAgent().getUserDatabase().insert("my_skill", (String) null, skill.toContentValues(), (ValueCallback2) null);
                        mySkillList.add(skill);
                    }

                    this.setMySkills(mySkillList);
                }
            }
        }

        this.notifyResult(callback, result, reason, mySkillList);
    }

    /**
     * Asks for another user's skills by uid; skillids is sent only when non-empty.
     */
    @Override
    public void requestUserSkills(int uid, List skillIds, ResultCallback3<List<SkillSelf>> callback) {
        Map params = new HashMap();
        params.put("req_uid", uid);
        if (skillIds != null && skillIds.size() > 0) {
            params.put("skillids", skillIds);
        }

        this.sendRpcRequest3((short) 4, "battle.user_skill", params, callback);
    }

    /**
     * Builds the same config-enriched list as onResponseMySkill but stores nothing, neither in the
     * database nor in mySkills.
     */
    private void onResponseUserSkill(RpcResponse originResponse, ResultCallback3 callback) {
        int result = originResponse.getStatus();
        String reason = originResponse.getMsg();
        Map hr = originResponse.getHr();
        List<SkillSelf> mySkillList = new ArrayList();
        if (result == 0 && hr != null) {
            result = MessageUtil.getInt(hr, "result");
            reason = MessageUtil.getString(hr, "reason");
            Logger2.debug(this.tag, "onResponseGetUserSkill:" + hr);
            if (result == 0) {
                List<Map> skillList = MessageUtil.getList(hr, "skill_list");
                if (skillList != null && skillList.size() > 0) {
                    Iterator iterator = skillList.iterator();

                    while (iterator.hasNext()) {
                        Map map = (Map) iterator.next();
                        SkillSelf skill = SkillDataParser.parseSkillInfo(map);
                        String key = skill.getId() + "_" + skill.getLevel() + "_" + skill.getSubLevel();
                        if (skill.getLevel() == 0 || skill.getSubLevel() == 0) {
                            key = skill.getId() + "_1_1";
                        }

                        SkillConfigInfo config = this.skillsByKey.get(key);
                        if (config != null) {
                            skill.setName(config.getSkillName());
                            skill.setDes(config.getDescription());
                        }

                        mySkillList.add(skill);
                    }
                }
            }
        }

        this.notifyResult(callback, result, reason, mySkillList);
    }

    /**
     * Each cost field is a flag: a negative amount omits the key and any other amount sends 1, so
     * diamond 0 and diamond 5 both send diamond=1. rid is sent only when non-empty.
     */
    @Override
    public void sendSkillHit(SkillActive activeInfo, ResultCallback3 callback, Object userdata) {
        Map params = new HashMap();
        params.put("targetuid", activeInfo.getTargetUid());
        params.put("skillid", activeInfo.getSkillId());
        if (activeInfo.getDiamond() >= 0) {
            params.put("diamond", 1);
        }

        if (activeInfo.getGold() >= 0) {
            params.put("gold", 1);
        }

        if (activeInfo.getSkillItemId() >= 0) {
            params.put("skillitem_id", 1);
        }

        if (!TextUtils.isEmpty(activeInfo.getRid())) {
            params.put("rid", activeInfo.getRid());
        }

        // userdata travels with the request; onRpcResponse passes the userData it receives on to
        // onResponseHit.
        this.sendRpcRequest2((short) 4, "battle.hit", params, callback, userdata);
    }

    /**
     * Only logs the outcome; the callback gets the result, reason and the userdata instead of a
     * parsed value.
     */
    private void onResponseHit(RpcResponse originResponse, ResultCallback3 callback, Object userdata) {
        int result = originResponse.getStatus();
        String reason = originResponse.getMsg();
        Map hr = originResponse.getHr();
        if (result == 0 && hr != null) {
            result = MessageUtil.getInt(hr, "result");
            reason = MessageUtil.getString(hr, "reason");
            Logger2.debug(this.tag, "onResponseHit:" + hr);
            if (result == 0) {
                Logger2.info(this.tag, "技能发动动作成功");
            } else {
                Logger2.info(this.tag, "技能发动动作失败，code: " + result + " msg: " + reason);
            }
        }

        this.notifyResult(callback, result, reason, userdata);
    }

    @Override
    public void requestRoomUsersBuffers(String rid, ResultCallback3 callback) {
        Map params = new HashMap();
        params.put("rid", rid);
        this.sendRpcRequest3((short) 4, "buffer.get_room_users_buffer", params, callback);
    }

    /**
     * On result 0 the parsed list replaces otherBuffers entirely, so a room with no buffered users
     * clears it; on failure the stored map is unchanged.
     */
    private void onResponseRoomUsersBuffers(RpcResponse originResponse, ResultCallback3 callback) {
        int result = originResponse.getStatus();
        String reason = originResponse.getMsg();
        Map hr = originResponse.getHr();
        List<BufferUser> roomUserList = new ArrayList();
        if (result == 0 && hr != null) {
            result = MessageUtil.getInt(hr, "result");
            reason = MessageUtil.getString(hr, "reason");
            Logger2.debug(this.tag, "onResponseGetRoomUsersBuffers:" + hr);
            if (result == 0) {
                List<Map> userList = MessageUtil.getList(hr, "user_buffers");
                if (userList != null && userList.size() > 0) {
                    Iterator iterator = userList.iterator();

                    while (iterator.hasNext()) {
                        Map user = (Map) iterator.next();
                        roomUserList.add(SkillDataParser.parseBuffInfo(user));
                    }
                }

                this.setOtherBuffers(roomUserList);
            }
        }

        this.notifyResult(callback, result, reason, roomUserList);
    }

    /**
     * Sent with no parameters; onResponseMyBuffer replaces the own-buffer map with the reply.
     */
    @Override
    public void requestMyBuffers(ResultCallback3 callback) {
        Map params = new HashMap();
        this.sendRpcRequest3((short) 4, "buffer.my_buffer", params, callback);
    }

    /**
     * On result 0 the reply replaces all own buffers and posts the update event, an empty list
     * clearing them; on failure the map is unchanged.
     */
    private void onResponseMyBuffer(RpcResponse originResponse, ResultCallback3 callback) {
        int result = originResponse.getStatus();
        String reason = originResponse.getMsg();
        Map hr = originResponse.getHr();
        List<BufferUser> myUserList = new ArrayList();
        if (result == 0 && hr != null) {
            result = MessageUtil.getInt(hr, "result");
            reason = MessageUtil.getString(hr, "reason");
            Logger2.debug(this.tag, "onResponseGetMyBuffer:" + hr);
            if (result == 0) {
                List<Map> userList = MessageUtil.getList(hr, "user_buffers");
                if (userList != null && userList.size() > 0) {
                    Iterator iterator = userList.iterator();

                    while (iterator.hasNext()) {
                        Map user = (Map) iterator.next();
                        myUserList.add(SkillDataParser.parseBuffInfo(user));
                    }
                }

                this.setMyBuffers(myUserList);
            }
        }

        this.notifyResult(callback, result, reason, myUserList);
    }

    /**
     * No callback is attached; the userdata string comes back in onResponseHsbd and is used as the
     * name when result is -2.
     */
    @Override
    public void sendHsbd(String userdata) {
        Map params = new HashMap();
        this.sendRpcRequest2((short) 4, "buffer.hsbd", params, (ResultCallback3) null, userdata);
    }

    /**
     * Three outcomes: result 0 sets the name from hsbd_text and returns it to the callback; result
     * -2 drops buffer id 3 from the "NULL_RID" room, posts the removal event and sets the name to
     * the string given to sendHsbd when it is not null; any other result is only logged and the
     * name stays null.
     */
    private void onResponseHsbd(RpcResponse originResponse, ResultCallback3 callback, Object userdata) {
        int result = originResponse.getStatus();
        String reason = originResponse.getMsg();
        String name = null;
        Map hr = originResponse.getHr();
        if (result == 0 && hr != null) {
            result = MessageUtil.getInt(hr, "result");
            reason = MessageUtil.getString(hr, "reason");
            if (result == 0) {
                String hsbdText = MessageUtil.getString(hr, "hsbd_text");
                ServiceLocator2.getService(MainApi.class).setName(hsbdText);
                name = hsbdText;
            } else if (result == -2) {
                // get returns null when setMyBuffers has not stored a buffer map under "NULL_RID",
                // and then there is nothing to remove.
                ConcurrentHashMap<Integer, BufferUser> hsbdBuffers = (ConcurrentHashMap) this.myBuffers.get("NULL_RID");
                if (hsbdBuffers != null) {
                    hsbdBuffers.remove(Integer.valueOf(3));
                }
                EventManager.getInstance().post("com.valnetec.core.manager.event.BattleEvent.TYPE_REMOVE_MY_HSBD_BUFFER", new IndexedValue());
                if (userdata != null) {
                    ServiceLocator2.getService(MainApi.class).setName((String) userdata);
                }
            } else {
                Logger2.warn(this.tag, "onResponseGetHsbdTest result:" + result + " msg:" + reason);
            }
        }

        this.notifyResult(callback, result, reason, name);
    }

    /**
     * Example: getSkillConfig(12, 0, 2) looks up "12_1_1" and getSkillConfig(12, 3, 2) looks up
     * "12_3_2"; the result is null when that config is not loaded.
     */
    @Override
    public SkillConfigInfo getSkillConfig(int skillId, int level, int subLevel) {
        String key = skillId + "_" + level + "_" + subLevel;
        // Without level information, fall back to level 1, sub-level 1.
        if (level == 0 || subLevel == 0) {
            key = skillId + "_1_1";
        }

        return this.skillsByKey.get(key);
    }

    /**
     * glod and diamond are flags: a negative value omits lvlup_gold or lvlup_diamond and any other
     * value sends 1; itemid and itemnum always carry their values.
     */
    @Override
    public void requestSkillLevelUp(int skillId, int glod, int diamond, int itemId, int itemNum, ResultCallback3 callback) {
        Map params = new HashMap();
        params.put("skillid", skillId);
        params.put("itemid", itemId);
        params.put("itemnum", itemNum);
        if (glod >= 0) {
            params.put("lvlup_gold", 1);
        }

        if (diamond >= 0) {
            params.put("lvlup_diamond", 1);
        }

        this.sendRpcRequest3((short) 4, "battle.skill_lvlup", params, callback);
    }

    /**
     * On result 0 posts the level-up event and passes null; a server-side failure passes the extra
     * parameters parsed by SkillDataParser.parseExtraProb; a transport failure passes null.
     */
    private void onResponseLevelUpSkill(RpcResponse originResponse, ResultCallback3 callback) {
        int result = originResponse.getStatus();
        SkillUpFailParam failParam = null;
        String reason = originResponse.getMsg();
        Map hr = originResponse.getHr();
        if (result == 0 && hr != null) {
            result = MessageUtil.getInt(hr, "result");
            reason = MessageUtil.getString(hr, "reason");
            Logger2.debug(this.tag, "onResponseLevelUpSkill:" + hr);
            if (result == 0) {
                EventManager.getInstance().post("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_SKILL_LEVEL_UP", new IndexedValue());
            } else {
                Logger2.info(this.tag, "技能升级失败，code: " + result + " msg: " + reason);
                failParam = SkillDataParser.parseExtraProb(hr);
            }
        }

        this.notifyResult(callback, result, reason, failParam);
    }

    /**
     * Clears the map and regroups the list by rid, then by buffer id; a later buffer with the same
     * rid and id overwrites the earlier one. Example: ("r1", 2), ("r1", 5), ("r2", 2) give room r1
     * with ids 2 and 5 and room r2 with id 2. The update event is posted even for an empty list.
     */
    private void setMyBuffers(List<BufferUser> users) {
        this.myBuffers.clear();
        if (users != null) {
            Iterator iterator = users.iterator();

            while (iterator.hasNext()) {
                BufferUser buf = (BufferUser) iterator.next();
                ConcurrentHashMap<Integer, BufferUser> rids = (ConcurrentHashMap) this.myBuffers.get(buf.getRid());
                if (rids == null) {
                    rids = new ConcurrentHashMap();
                    this.myBuffers.put(buf.getRid(), rids);
                }

                rids.put(Integer.valueOf(buf.getBufferId()), buf);
            }
        }

        EventManager.getInstance().post("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_MY_SKILL_BUFFER_UPDATE", new IndexedValue());
    }

    /**
     * Posts the update event only when at least one buffer was actually removed; room maps left
     * empty stay in myBuffers.
     */
    private void removeMyBuffers(List<BufferUser> users) {
        boolean removed = false;
        if (users != null) {
            Iterator iterator = users.iterator();

            while (iterator.hasNext()) {
                BufferUser buf = (BufferUser) iterator.next();
                ConcurrentHashMap<Integer, BufferUser> rids = (ConcurrentHashMap) this.myBuffers.get(buf.getRid());
                if (rids != null) {
                    if (rids.remove(Integer.valueOf(buf.getBufferId())) != null) {
                        removed = true;
                    }
                }
            }
        }

        if (removed) {
            EventManager.getInstance().post("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_MY_SKILL_BUFFER_UPDATE", new IndexedValue());
        }

    }

    /**
     * Flattens every room's buffers into one list; the HashSet drops entries equal under
     * BufferUser's equals and hashCode, and the result's order is not fixed.
     */
    @Override
    public List<BufferUser> getMyBuffers() {
        List<BufferUser> bufferList = new ArrayList();
        Enumeration<ConcurrentHashMap<Integer, BufferUser>> roomEnum = this.myBuffers.elements();
        Set<BufferUser> bufferSet = new HashSet();

        while (roomEnum.hasMoreElements()) {
            ConcurrentHashMap<Integer, BufferUser> rooms = (ConcurrentHashMap) roomEnum.nextElement();
            Enumeration<BufferUser> buffs = rooms.elements();

            while (buffs.hasMoreElements()) {
                bufferSet.add(buffs.nextElement());
            }
        }

        bufferList.addAll(bufferSet);
        return bufferList;
    }

    /**
     * A null rid returns null before the lookup, since ConcurrentHashMap.get throws on a null key.
     */
    @Override
    public BufferUser getMyBuffer(int bufferId, String rid) {
        if (rid != null) {
            ConcurrentHashMap<Integer, BufferUser> rooms = (ConcurrentHashMap) this.myBuffers.get(rid);
            if (rooms != null) {
                return rooms.get(Integer.valueOf(bufferId));
            }
        }

        return null;
    }

    /**
     * Null when no buffer is held for that uid.
     */
    @Override
    public BufferUser getOtherBuffer(int uid) {
        return this.otherBuffers.get(uid);
    }

    /**
     * Replaces all other users' buffers; a later buffer for the same uid overwrites an earlier one
     * in the list, and the update event is posted even when the list is empty.
     */
    private void setOtherBuffers(List<BufferUser> users) {
        this.otherBuffers.clear();
        if (users != null) {
            Iterator iterator = users.iterator();

            while (iterator.hasNext()) {
                BufferUser buf = (BufferUser) iterator.next();
                this.otherBuffers.put(buf.getUid(), buf);
            }
        }

        EventManager.getInstance().post("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_OTHER_SKILL_BUFFER_UPDATE", new IndexedValue());
    }

    /**
     * Unlike setOtherBuffers, keeps users not in the list; the update event is posted even when
     * nothing changes.
     */
    private void addOtherBuffers(List<BufferUser> users) {
        if (users != null) {
            Iterator iterator = users.iterator();

            while (iterator.hasNext()) {
                BufferUser buf = (BufferUser) iterator.next();
                this.otherBuffers.put(buf.getUid(), buf);
            }
        }

        EventManager.getInstance().post("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_OTHER_SKILL_BUFFER_UPDATE", new IndexedValue());
    }

    /**
     * Removes whatever buffer is held for uid; the event is posted whether or not one was there.
     */
    private void removeOtherBuffer(int uid, int bufferId, String rid) {
        this.otherBuffers.remove(uid);
        EventManager.getInstance().post("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_OTHER_SKILL_BUFFER_UPDATE", new IndexedValue());
    }

}
