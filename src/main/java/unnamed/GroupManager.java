/*
 * Keeps the client-side state of chat groups and their members. That state is a list of joined
 * groups, a map of every known group by uid, a per-group member map and a list of system group
 * messages, each mirrored in the groups, group_member_relationship and group_message tables.
 * Outgoing fetch and set methods build an argument map and send it as a message-type-4 RPC.
 * onRpcResponse routes each reply by function name to a handler that updates caches and tables,
 * posts EventBus events and reports to the caller through notifyResult. Server pushes for app id
 * 16 arrive through buildRpcParams and change the same state. notifyError reloads groups from the
 * database, initGroupMemberCache reloads members, and onRegistered and onUnregistered attach and
 * detach the event listeners.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.valnetec.core.CocoCoreApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The inherited helpers sendRpcRequest2, sendRpcRequest3, notifyResult, addCallback and tag are
 * used throughout, and the private on-handlers below are reached only through onRpcResponse.
 */
public class GroupManager extends BaseManager implements GroupMemberDao {

    /**
     * Groups currently shown as joined. Only rows with relationship type 100 are loaded into it
     * from the database, and every removal path sets type 102 first. Most readers and writers
     * synchronize on the list itself, and getGroups sorts it in place under that lock.
     */
    List<GroupInfo> groups = new ArrayList();
    /**
     * Every group seen from the database, pushes or RPC replies, keyed by group_uid. Unlike
     * groups, it keeps entries that were quit or disbanded, so their relationship type can still
     * be checked later.
     */
    ConcurrentHashMap<Integer, GroupInfo> groupsById = new ConcurrentHashMap<>();

    /**
     * Member cache mapping group uid to a map of member uid to GroupMember. Entries are the same
     * objects later passed to setGroupOptions, so mutating a cached member and then calling
     * setGroupOptions keeps cache and table in agreement. cacheMember fills it;
     * initGroupMemberCache clears it entirely, and onGetGroupMemberList clears it per group.
     */
    private ConcurrentHashMap<Integer, Map<Integer, GroupMember>> membersByGroup = new ConcurrentHashMap<>();

    /**
     * System group messages, created locally for kicks, disbands and role changes or loaded by
     * updateMessages. Access is guarded by synchronizing on the list, and callers get only copies
     * through getMessages.
     */
    private List<GroupMessage> messages = new ArrayList<GroupMessage>();
    /**
     * Opened lazily by getDatabase; several methods use DbManager.getAgent().getDatabase()
     * directly instead.
     */
    private Database database;
    /**
     * clearGroups sets this and refreshGroups clears it. While it is false, updateMessages leaves
     * the message list unchanged and still posts an initial-load event.
     */
    private Boolean cacheEnabled = false;
    /**
     * The current user's uid, read from PreferenceStore key uid. It is filled only inside
     * getDatabase, so it stays -1 until getDatabase has run, and fetchGroupByList sends it as the
     * inviter.
     */
    private int ownUid = -1;


    @Override
    public void register() {
        super.register();
    }

    /**
     * Handles server pushes, which getFunctions declares for app id 16. A new_group_info push
     * refreshes a cached group's fields, and notify_mem_change is decoded by handleGroupEvent.
     * Returns null in every case.
     */
    @Override
    public Map buildRpcParams(short appId, String rpcMethod, Map message) {
        if ("groups.new_group_info".equals(rpcMethod) && appId == 16) {
            onGroupInfoChanged(message);
        } else if ("groups.notify_mem_change".equals(rpcMethod) && appId == 16) {
            handleGroupEvent(message); // the user's own removal, a disband
        }
        return null;
    }


    /**
     * These four listeners, and the two declared below them, are registered by onRegistered under
     * the topics named there and removed by onUnregistered under the same names. A listener added
     * here has to be added to both methods.
     */
    EventListener publicTokenListener = new ReloadGroupListener(this);

    EventListener joinSuccessListener = new JoinGroupListener(this);

    private EventListener familyGroupListener = new CreateGroupListener(this);

    EventListener familyInfoListener = new ReloadListener(this);

    /**
     * 监听群通知消息
     */
    private EventListener<GroupMemChangeEvent> memStatusListener = new GroupMapEventListener(this);

    /**
     * 监听群成员变化消息
     */
    private EventListener<ChatMessage> memChangeListener = new GroupEventListener(this);

    /**
     * Decodes a notify_mem_change push, where arg.event selects the case. msg_time in the
     * yyyy-MM-dd HH:mm:ss pattern is turned into a long by TimeUtils.parseTime and then into its
     * decimal string, which becomes the date of any GroupMessage created. Event 4 lists removed
     * uids, event 8 goes to onGroupDisbanded, and anything else is only logged.
     */
    private void handleGroupEvent(Map message) {
        Map arg = MessageUtil.getMap(message, "arg");
        String msg_time = MessageUtil.getString(message, "msg_time");
        long groupMessageTime = TimeUtils.parseTime(msg_time, "yyyy-MM-dd HH:mm:ss");
        long eventTime = groupMessageTime;
        String eventTimeStr = String.valueOf(eventTime);

        int msg_event = MessageUtil.getInt(arg, "event");
        int group_uid = MessageUtil.getInt(arg, "group_uid");
        int mem_list_version = MessageUtil.getInt(arg, "mem_list_version");

        switch (msg_event) {
            case 4:
                Map data = MessageUtil.getMap(arg, "data");
                List<Number> uids = MessageUtil.getList(data, "uids");
                Logger.info(tag, "被踢出群" + uids);
                // Only the current user's own uid matters here; other removed uids are skipped.
                // Example: uids [7, 42] with own uid 42 runs the block once, for 42.
                if (uids != null) {
                    AccountInfo info = ServiceLocator.get(UserManager.class).getAccountInfo();
                    int uid = info.uid;

                    for (int i = 0; i < uids.size(); i++) {
                        int uidTemp = uids.get(i).intValue();
                        if (uidTemp == uid) {
                            GroupInfo group = groupsById.get(group_uid);

                            // Both guards return from the whole method, not just this iteration.
                            // Relationship 102 is the value set a few steps below, so a repeated
                            // push for the same group neither decrements the member count again
                            // nor adds a second message.
                            if (group == null) return;
                            if (group.getRelationshipType() == 102) return;
                            int size = group.getCur_mem_num();
                            group.setCur_mem_num(size - 1);

                            // 设置群关系
                            group.setRelationshipType(102);
                            // setGroup only updates an existing groups row and never inserts one.
                            setGroup(group);

                            // Removal uses GroupInfo equality. The group stays in groupsById, so
                            // later pushes still find it at 102.
                            groups.remove(group);
                            // The user's own member row is kept but marked in_group -1, which
                            // drops it from getGroupMembers and from every role filter that
                            // requires in_group 1.
                            GroupMember member = getGroupPair(group_uid, uidTemp);
                            if (member != null) {
                                member.setIn_group(-1);
                                setGroupOptions(member);
                            }
                            Logger.info(tag, String.format("自己被踢出群,guid== %d", group_uid));
                            // Two events go out, both carrying the group object: one specific to
                            // this removal and the generic list-update event.
                            MeKickedEvent meKickedEvent = new MeKickedEvent(0, group);
                            EventBus.getInstance().post("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_ME_KICKED_OUT_OF_GROUP", meKickedEvent);
                            EventData2<GroupInfo> groupEventList = new EventData2<>(0, group);
                            EventBus.getInstance().post("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_GROUP_LIST_UPDATE", groupEventList);

                            // A local system message records the removal: type 3, unread, with a
                            // random UUID id. addMessage stores it and posts the message events.
                            GroupMessage message1 = new GroupMessage();
                            message1.setId(UUID.randomUUID().toString());
                            message1.setGroupUid(group_uid);
                            message1.setDate(eventTimeStr);
                            message1.setMsgType(3);
                            message1.setExt("has_not_read");
                            addMessage(message1);
                        }
                    }
                }
                break;
            //群解散
            case 8:

                onGroupDisbanded(group_uid, eventTimeStr);
                break;
            default:
                Logger.warn(tag, "unknown event type " + msg_event);
                break;
        }
    }

    /**
     * Mirrors the self-removal branch of handleGroupEvent for a disband push. It uses the same
     * guards against an uncached group or relationship 102 and marks the own member row in_group
     * -1. The group is then set to 102, persisted and dropped from groups. Finally a disband
     * event, a list-update event and a type 4 message carrying the group name go out.
     */
    private void onGroupDisbanded(int guid, String eventTime) {
        Logger.info(tag, String.format("群被解散 guid 为%d", guid));
        GroupInfo group = groupsById.get(guid);
        if (group == null) return;
        if (group.getRelationshipType() == 102) return;
        int uid = ServiceLocator.get(UserManager.class).getAccountInfo().getUid();
        GroupMember myPair = getGroupPair(guid, uid);
        if (myPair != null) {
            myPair.setIn_group(-1);
            setGroupOptions(myPair);
        }

        // 设置群关系
        group.setRelationshipType(102);
        setGroup(group);

        groups.remove(group);
        GroupDisbandedEvent groupDisbandedEvent = new GroupDisbandedEvent(0, group);
        EventBus.getInstance().post("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_DISBAND_GROUP", groupDisbandedEvent);
        EventData2<GroupInfo> groupEventList = new EventData2<>(0, group);
        EventBus.getInstance().post("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_GROUP_LIST_UPDATE", groupEventList);

        GroupMessage message = new GroupMessage();
        message.setId(UUID.randomUUID().toString());
        message.setGroupUid(guid);
        message.setDate(eventTime);
        message.setGroupName(group.getGroup_name());
        message.setMsgType(4);
        message.setExt("has_not_read");
        addMessage(message);
    }

    /**
     * The body is empty, so a call here changes no state.
     */
    final void onMemberKicked(int guid, JSONObject data) {}

    /**
     * 成员身份变更
     */
    final void onMemberRoleChanged(int guid, ChatMessage evt) {
        // Reads a role-change chat message whose content JSON holds arg.data with uids, the new
        // role in status, and olds mapping each uid string to its previous role. A parse failure
        // is only printed and leaves evtJson null, which is then handed to the JsonUtils lookups.
        // Each cached member listed gets the new role, a row update and a TYPE_ON_SET_MEM_STATUS
        // event; the current user also gets system messages.
        JSONObject evtJson = null;
        try {
            evtJson = new JSONObject(evt.getContent());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject arg = JsonUtils.getJsonObject(evtJson, "arg");
        JSONObject data = JsonUtils.getJsonObject(arg, "data");
        JSONArray uids = JsonUtils.getJsonArray(data, "uids");
        if (uids != null) {
            // A missing status becomes -1, and that -1 is then written as the role of every listed
            // member.
            int nwRole = JsonUtils.getInt(data, "status", Integer.valueOf(-1));
            JSONObject olds = JsonUtils.getJsonObject(data, "olds");
            for (int i = 0; i < uids.length(); i++) {
                // Each uid is cast directly to Integer. If get throws JSONException the uid stays
                // 0, and the lookup below runs for uid 0.
                int uid = 0;
                try {
                    uid = (Integer) uids.get(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                GroupMember member = getGroupPair(guid, uid);
                if (member != null) {
                    // The previous role is looked up in olds by the uid as text, giving -1 when
                    // absent. Of the transitions tested below, -1 can match only the change to
                    // role 2.
                    int oldRole = JsonUtils.getInt(olds, String.valueOf(uid), Integer.valueOf(-1));

                    member.setMem_role(nwRole);
                    setGroupOptions(member);

                    MemberStatusEvent evt2 = new MemberStatusEvent(0, member);
                    EventBus.getInstance().post("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_SET_MEM_STATUS", evt2);

                    // Only the current user's own change produces messages. Role 2 to anything
                    // else gives type 2, plus type 5 when the new role is 4. Any non-2 role to 2
                    // gives type 1; 4 to 99 gives type 6; 99 to 4 gives type 5. Example: olds maps
                    // 42 to 2, status is 4 and the own uid is 42, so a type 2 and a type 5 message
                    // are added. The read flag is copied from the chat message's hasRead.
                    if (member.isMySelf()) {
                        GroupMessage message1 = new GroupMessage();
                        message1.setId(UUID.randomUUID().toString());
                        message1.setGroupUid(guid);
                        message1.setDate(evt.getDate());
                        message1.setExt(evt.getHasRead() == 1 ? "has_readed" : "has_not_read");

                        if (oldRole == 2 && member.getMem_role() != 2) {
                            message1.setMsgType(2);
                            addMessage(message1);

                            if (member.getMem_role() == 4) {
                                GroupMessage message2 = new GroupMessage();
                                message2.setId(UUID.randomUUID().toString());
                                message2.setGroupUid(guid);
                                message2.setDate(evt.getDate());
                                message2.setMsgType(5);
                                message2.setExt(evt.getHasRead() == 1 ? "has_readed" : "has_not_read");
                                addMessage(message2);
                            }
                        } else if (oldRole != 2
                                && member.getMem_role() == 2) {
                            message1.setMsgType(1);
                            addMessage(message1);
                        } else if (oldRole == 4
                                && member.getMem_role() == 99) {
                            message1.setMsgType(6);
                            addMessage(message1);
                        } else if (oldRole == 99
                                && member.getMem_role() == 4) {
                            message1.setMsgType(5);
                            addMessage(message1);
                        }
                    }
                }

                // This log runs for every uid, including ones with no cached member, whose role is
                // left unchanged.
                Logger.info(tag, String.format("成员:%d身份变更为：%d", uid, nwRole));
            }
        }
    }

    /**
     * 一个成员改变群名片
     */
    final void onMemberCardChanged(int guid, JSONObject data) {
        // The member uid comes from mem_uid, or -1 when absent. Only a cached member is changed,
        // both the object and its table row; an unknown uid is only logged.
        int uid = JsonUtils.getInt(data, "mem_uid", Integer.valueOf(-1));
        String card = JsonUtils.getString(data, "mem_card");
        GroupMember member = getGroupPair(guid, uid);
        if (member != null) {
            member.setMem_card(card);
            setGroupOptions(member);
        }
        Logger.info(tag, String.format("%d群名片变更为：%s", uid, card));
    }

    /**
     * 一个成员主动退出公会
     */
    final void onMemberQuit(int guid, JSONObject data) {
        // The leaving member is kept in cache and table with in_group -1 rather than deleted, so
        // role filters and getGroupMembers skip it. Nothing changes for an uncached uid, and the
        // group's member count is not touched here.
        int uid = JsonUtils.getInt(data, "uid", Integer.valueOf(-1));
        Logger.info(tag, String.format("成员%d退群", uid));
        GroupMember member = getGroupPair(guid, uid);
        if (member != null) {
            //标记该成员已不在群内
            member.setIn_group(-1);
            setGroupOptions(member);

        }
    }

    /**
     * 一个新成员加入公会
     */
    final void onMemberJoined(int guid, JSONObject data) {
        JsonUtils.getString(data, "mem_id");
        int uid = JsonUtils.getInt(data, "mem_uid", Integer.valueOf(-1));
        String name = JsonUtils.getString(data, "mem_name");

        // Expects the group to be in groupsById already. The member count is incremented and
        // written with setGroup before the member itself is stored.
        GroupInfo group = getGroupItem(guid);
        int curMemNum = group.getCur_mem_num();
        group.setCur_mem_num(curMemNum + 1);
        setGroup(group);

        // An existing cached member object is reused, so references already held to it see the
        // change; otherwise a fresh object is created. Either way it gets role 99, in_group 1 and
        // the current time in milliseconds as its join time.
        GroupMember member = getGroupPair(guid, uid);
        if (member == null) {
            member = new GroupMember();
        }
        member.setGroup_uid(guid);
        member.setMem_uid(uid);
        member.setMem_role(99);

        Logger.info(tag, String.format("新成员%s加入", name));
        member.setIn_group(1);
        member.setJoin_time(String.valueOf(System.currentTimeMillis()));

        // saveMemberToDb updates or inserts the row, and it adds the member to the cache only when
        // it inserts.
        saveMemberToDb(member);

        // The new member's uid is passed to FriendManager.addFriends as a one-element list with a
        // null callback.
        List<Integer> list = new ArrayList<>();
        list.add(member.getMem_uid());
        //加好友
        ServiceLocator.get(FriendManager.class).addFriends(list, null);

        // The event carries the raw push data, not the GroupMember.
        NewMemberEvent newMemberEvent = new NewMemberEvent(guid, data);
        EventBus.getInstance().post("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_NEW_MEMBER_JOIN", newMemberEvent);
    }

    /**
     * 群信息修改通知
     */
    final void onGroupInfoChanged(Map data) {
        // Only a group already in groupsById is refreshed. All of its fields are overwritten by
        // fillGroupFromMap, it is marked relationship 100 and rewritten with setGroup, but it is
        // not added to groups here.
        int guid = MessageUtil.getInt(data, "group_uid");
        GroupInfo group = groupsById.get(guid);
        if (group != null) {
            Logger.debug(tag, "onGroupInfoChanged-->");
            fillGroupFromMap(group, data);
            group.setRelationshipType(100);
            setGroup(group);
        }
    }

    /**
     * Routes each RPC reply by function name to exactly one handler; get_groups_by_id and
     * get_groups_by_uid share onGetGroupsById. An empty name or a get_group_list reply returns at
     * once, and names not listed get no handling and no callback.
     */
    @Override
    public void onRpcResponse(RpcResponse response, Object context, ResultCallback3 callback) {
        String fn = response.getFn();
        if (TextUtils.isEmpty(fn) || fn.equals("groups.get_group_list")) {
            return;
        } else if (fn.equals("groups.search_groups")) {
            onSearchGroups(response, context, callback);
        } else if (fn.equals("groups.get_groups_by_id")) {
            onGetGroupsById(response, context, callback);
        } else if (fn.equals("groups.get_groups_by_uid")) {

            onGetGroupsById(response, context, callback);

        } else if (fn.equals("groups.set_mem_status")) {
            onSetMemStatus(response, context, callback);
        } else if (fn.equals("groups.set_mem_card")) {
            onSetMemCard(response, context, callback);
        } else if (fn.equals("groups.update_group_info")) {
            onUpdateGroupInfo(response, context, callback);
        } else if (fn.equals("groups.check_group_name")) {
            onCheckGroupName(response, context, callback);
        } else if (fn.equals("groups.create_group")) {
            onCreateGroup(response, context, callback);
        } else if (fn.equals("groups.apply_join")) {
            onApplyJoinGroup(response, context, callback);
        } else if (fn.equals("groups.opt_join")) {
            onOptJoinGroup(response, context, callback);
        } else if (fn.equals("groups.invite_join")) {
            onInviteJoinGroup(response, context, callback);
        } else if (fn.equals("groups.opt_invite")) {
            onOptGroupInvite(response, context, callback);
        } else if (fn.equals("groups.get_group_num_info")) {
            onGetGroupNumInfo(response, context, callback);
        } else if (fn.equals("groups.quit_group")) {
            onQuitGroup(response, context, callback);
        } else if (fn.equals("groups.disband")) {
            onDisbandGroup(response, context, callback);
        } else if (fn.equals("groups.kick_members")) {
            onKickMembers(response, context, callback);
        } else if (fn.equals("groups.get_group_member_list")) {
            onGetGroupMemberList(response, context, callback);
        } else if (fn.equals("groups.order_mem_by_last_act_time")) {
            onOrderMembers(response, context, callback);
        } else if (fn.equals("groups.get_recruit_groups_list")) {
            onGetRecruitGroups(response, context, callback);
        } else if (fn.equals("groups.get_opt_infos")) {
            onGetOptInfos(response, context, callback);
        } else if (fn.equals("groups.get_recruit_groups_num")) {
            onGetRecruitGroupsNum(response, context, callback);
        } else if (fn.equals("groups.join_fans_group")) {
            onJoinFansGroup(response, context, callback);
        } else if (fn.equals("groups.set_fans_group")) {
            onSetFansGroup(response, context, callback);
        } else if (fn.equals("groups.my_fans_group")) {
            onGetMyFansGroup(response, context, callback);
        } else if (fn.equals("groups.member_info")) {
            onGetMemberInfo(response, context, callback);
        }
    }

    /**
     * Follows the status and result pattern of handleSimpleResponse. The difference is that
     * success is reported only when the info list is present and non-empty; an empty or missing
     * list produces no callback at all.
     */
    private void onGetOptInfos(RpcResponse response, Object context, ResultCallback3 callback) {
        int status = response.getStatus();
        String msg = response.getMsg();
        if (response.getStatus() == 0) {
            Map map = response.getHr();

            int result = MessageUtil.getInt(map, "result");
            if (result == 0) {
                ArrayList info = MessageUtil.getList(map, "info");
                if (info != null && info.size() > 0) {
                    if (callback != null) {
                        notifyResult(callback, result, msg, map);
                    }
                }
            } else {
                MessageUtil.getString(map, "reason");
                if (callback != null) {
                    notifyResult(callback, result, getErrorMessage(result), null);
                }
            }
        } else {
            if (callback != null) {
                notifyResult(callback, status, msg, null);
            }
        }
    }

    /**
     * Same three-way pattern as handleSimpleResponse, except that success reports an empty message
     * instead of the transport message.
     */
    private void onGetGroupNumInfo(RpcResponse response, Object context, ResultCallback3<Map> callback) {
        int status = response.getStatus();
        String msg = response.getMsg();
        if (response.getStatus() == 0) {
            Map map = response.getHr();

            int result = MessageUtil.getInt(map, "result");
            if (result == 0) {
                if (callback != null) {
                    notifyResult(callback, result, "", map);
                }
            } else {
                MessageUtil.getString(map, "reason");
                if (callback != null) {
                    notifyResult(callback, result, getErrorMessage(result), null);
                }
            }
        } else {
            if (callback != null) {
                notifyResult(callback, status, msg, null);
            }
        }
    }

    /**
     * For each entry in info, reuses or creates the GroupInfo in groupsById, fills it and upserts
     * its row. The callback then gets a new list in reply order, which is empty when info is
     * missing. None of these groups are added to the joined list.
     */
    private void onGetGroupsById(RpcResponse response, Object context, ResultCallback3 callback) {
        int status = response.getStatus();
        String msg = response.getMsg();
        if (response.getStatus() == 0) {
            Map map = response.getHr();
            int result = MessageUtil.getInt(map, "result");
            if (result == 0) {
                ArrayList info = MessageUtil.getList(map, "info");
                ArrayList<GroupInfo> list = new ArrayList<>();
                if (info != null && info.size() > 0) {
                    for (Object obj : info) {
                        Map groupMap = (Map) obj;
                        int guid = MessageUtil.getInt(groupMap, "group_uid");
                        GroupInfo group = getGroupItem(guid);
                        if (group == null) {
                            group = new GroupInfo();
                            groupsById.put(guid, group);
                        }
                        Logger.debug(tag, "从通过群ID查询得到的数据解析群实体:");
                        fillGroupFromMap(group, groupMap);
                        list.add(group);

                        saveGroupToDb(group);
                    }
                }
                if (callback != null) {
                    notifyResult(callback, result, msg, list);
                }
            } else {
                MessageUtil.getString(map, "reason");
                if (callback != null) {
                    notifyResult(callback, result, getErrorMessage(result), null);
                }
            }
        } else {
            if (callback != null) {
                notifyResult(callback, status, msg, null);
            }
        }
    }

    /**
     * On success, the request context, which is the uid list given to fetchGroupByIds, is stored
     * under del_list in the reply map so the callback can tell which members were removed.
     * Failures also hand back the map. No local cache or table is changed here.
     */
    private void onKickMembers(RpcResponse response, Object context, ResultCallback3 callback) {
        int status = response.getStatus();
        String msg = response.getMsg();
        if (response.getStatus() == 0) {

            Map map = response.getHr();

            int result = MessageUtil.getInt(map, "result");
            if (result == 0) {
                map.put("del_list",context);
                notifyResult(callback, result, msg, map);
            } else {
                MessageUtil.getString(map, "reason");
                notifyResult(callback, result, getErrorMessage(result), map);
            }
        } else {
            notifyResult(callback, status, msg, null);
        }
        Logger.info(tag, "onKickMember response = " + response);
    }

    /**
     * 执行踢出群操作
     */
    @Override
    public void fetchGroupByIds(int uid, int guid, ArrayList uids, ResultCallback3<Map> callback) {
        // Sends groups.kick_members with g_uid as the group, uid as the operator and objs as the
        // member uids. That same list goes to sendRpcRequest2 as the request context that
        // onKickMembers reads. The analytics event is sent before the request, whatever its
        // outcome.
        Analytics.onEvent(CocoCoreApplication.getAppContext(), "17");
        Map arg = new ArrayMap();
        arg.put("g_uid", guid);
        arg.put("uid", uid);
        arg.put("objs", uids);
        short msgType = (short) 4;
        String fn = "groups.kick_members";

        sendRpcRequest2(msgType, fn, arg, callback, uids);
    }

    /**
     * 将成员以最后的活跃时间进行排序
     *
     * @param guid 群uid
     * @param desc 排序方式
     */
    @Override
    public void fetchGroupMaps(int guid, int desc, ResultCallback3<List<Map>> callback) {
        // desc is sent unchanged. onOrderMembers passes the reply's info list to the callback
        // without touching any cache.
        Map arg = new ArrayMap();
        arg.put("g_uid", guid);
        arg.put("desc", desc);
        short msgType = (short) 4;
        String fn = "groups.order_mem_by_last_act_time";
        sendRpcRequest3(msgType, fn, arg, callback);
    }

    /**
     * groups.order_mem_by_last_act_time 的回调处理
     *
     */
    private void onOrderMembers(RpcResponse response, Object context, ResultCallback3 callback) {
        int status = response.getStatus();
        String msg = response.getMsg();
        if (response.getStatus() == 0) {
            Map map = response.getHr();
            int result = MessageUtil.getInt(map, "result");
            if (result == 0) {
                ArrayList list = MessageUtil.getList(map, "info");
                if (callback != null) {
                    notifyResult(callback, result, msg, list);
                }
            } else {
                MessageUtil.getString(map, "reason");
                if (callback != null) {
                    notifyResult(callback, result, getErrorMessage(result), null);
                }
            }
        } else {
            if (callback != null) {
                notifyResult(callback, status, msg, null);
            }
        }
    }

    /**
     * 获取群成员资料
     *
     * @param id       群uid
     * @param guid     成员uid
     * @param callback
     */
    @Override
    public void fetchGroupLayout(int id, int guid, ResultCallback3<GroupMember> callback) {

        // The reply goes to onGetMemberInfo, which builds a fresh GroupMember from it and saves
        // it.
        Map arg = new ArrayMap();
        arg.put("g_uid", id);
        arg.put("mem_uid", guid);

        sendRpcRequest3((short) 4, "groups.member_info", arg, callback);
    }

    /**
     * Builds a new GroupMember from two parts of the reply: user supplies the profile data and
     * member the group data. fillMemberFromMap runs last and also sets in_group 1. When a row for
     * the pair already exists, saveMemberToDb only updates it and the cache keeps its previous
     * object, so the instance given to the callback can differ from the cached one.
     */
    private void onGetMemberInfo(RpcResponse response, Object context, ResultCallback3 callback) {
        int status = response.getStatus();
        String msg = response.getMsg();
        if (response.getStatus() == 0) {
            Map map = response.getHr();
            int result = MessageUtil.getInt(map, "result");
            if (result == 0) {
                Map mem_info = MessageUtil.getMap(map, "member");
                Map mem_data = MessageUtil.getMap(map, "user");
                GroupMember info = new GroupMember();
                fillMemberDetail(info, mem_data);
                info.setIn_group(1);
                fillMemberFromMap(info, mem_info);
                // 更新数据库和缓存
                saveMemberToDb(info);
                if (callback != null) {
                    notifyResult(callback, result, msg, info);
                }
            } else {
                MessageUtil.getString(map, "reason");
                if (callback != null) {
                    notifyResult(callback, result, getErrorMessage(result), null);
                }
            }
        } else {
            if (callback != null) {
                notifyResult(callback, status, msg, null);
            }
        }
    }

    /**
     * Sorts the shared list in place with RoleComparator while holding its lock, then returns a
     * copy that callers may modify without affecting the cache.
     */
    @Override
    public List getGroups() {
        synchronized (groups) {
            List list = new ArrayList();
            Collections.sort(groups, new RoleComparator(this));
            list.addAll(groups);
            return list;
        }
    }

    @Override
    public List getGroupList() {
        // Returns the joined groups for which GroupInfo.isOwer is true, as a new list built under
        // the list lock.
        List list = new ArrayList();
        synchronized (groups) {
            if (groups.size() > 0) {
                for (GroupInfo group : groups) {
                    if (group.isOwer()) { //群主的群
                        list.add(group);
                    }
                }
            }
        }
        return list;
    }

    @Override
    public List getGroupIds() {
        // The list holds GroupInfo objects: each joined group where the current user's cached
        // member entry has role 2 and in_group 1. Groups with no cached entry for the user are
        // skipped, and groups is read without its lock.
        List ids = new ArrayList();
        if (groups.size() > 0) {
            UserManager userMag = ServiceLocator.get(UserManager.class);
            int uid = userMag.getAccountInfo().getUid();
            for (GroupInfo group : groups) {
                GroupMember pair = getGroupPair(group.getGroup_uid(), uid);
                if (pair != null) {
                    if (pair.getMem_role() == 2
                            && pair.getIn_group() == 1) {
                        ids.add(group);
                    }
                }
            }
        }
        return ids;
    }

    @Override
    public List getGroupTypes() {
        // Returns the joined groups where the current user's cached entry has a role other than 1
        // or 2 and in_group 1. Like getGroupIds, it skips groups with no cached entry for the user
        // and reads groups without its lock.
        List types = new ArrayList();
        if (groups.size() > 0) {
            UserManager userMag = ServiceLocator.get(UserManager.class);
            int uid = userMag.getAccountInfo().getUid();
            for (GroupInfo group : groups) {
                GroupMember pair = getGroupPair(group.getGroup_uid(), uid);
                if (pair != null) {
                    if ((pair.getMem_role() != 2 && pair.getMem_role() != 1)
                            && pair.getIn_group() == 1) //主动退群，不显示
                    {
                        types.add(group);
                    }
                }
            }
        }
        return types;
    }

    /**
     * 获取所有群组成员
     */
    @Override
    public List getGroupMembers(int guid) {
        // Copies the group's member map into a new map first, so filtering iterates a fixed
        // snapshot. Only members with in_group 1 are returned, in map iteration order, and an
        // uncached group gives an empty list.
        List list = new ArrayList();
        if (membersByGroup.get(guid) != null) {
            Map<Integer, GroupMember> map = new ConcurrentHashMap();
            map.putAll(membersByGroup.get(guid));
            for (Map.Entry<Integer, GroupMember> m : map.entrySet()) {
                if (m.getValue().getIn_group() == 1) {
                    list.add(m.getValue());
                }
            }
        }
        return list;
    }

    @Override
    public List getGroupSize(int guid) {
        // Returns active members other than the current user. Members with a timestamp in the
        // per-group preference map written by removeGroupMember are sorted with UidValueComparator
        // and put at the front. The rest follow, sorted by RoleOrderComparator. Example: members
        // 5, 6 and 7 with only 6 stored gives 6 first, then 5 and 7 in role order.
        Map<String, Long> recentMemberTimes = getRecentMemberTimes(guid);
        int mcurUid = ServiceLocator.get(UserManager.class).getCurrentUid();
        List list = new ArrayList();
        List tmep = new ArrayList();
        if (membersByGroup.get(guid) != null) {
            Map<Integer, GroupMember> map = new ConcurrentHashMap<>();
            map.putAll(membersByGroup.get(guid));
            for (Map.Entry<Integer, GroupMember> m : map.entrySet()) {
                if (m.getValue().getIn_group() == 1) {
                    if (m.getValue().getMem_uid() != mcurUid) {
                        if (recentMemberTimes != null && recentMemberTimes.containsKey(String.valueOf(m.getValue().getMem_uid()))) {
                            tmep.add(m.getValue());
                        } else {
                            list.add(m.getValue());
                        }
                    }
                }
            }
        }
        Collections.sort(list, new RoleOrderComparator(this));

        if (tmep.size() > 0) {
            Collections.sort(tmep, new UidValueComparator(this, recentMemberTimes));
            list.addAll(0, tmep);
        }
        return list;
    }

    /**
     * 获取某一职位的群成员
     */
    @Override
    public List<GroupMember> getGroupSlice(int guid, int role) {
        // Exact role match, limited to members with in_group 1.
        List<GroupMember> list = new ArrayList();
        if (membersByGroup.get(guid) != null) {
            Map<Integer, GroupMember> map = new ConcurrentHashMap<>();
            map.putAll(membersByGroup.get(guid));
            for (Map.Entry<Integer, GroupMember> m : map.entrySet()) {
                if (m.getValue().getMem_role() == role && m.getValue().getIn_group() == 1) {
                    list.add(m.getValue());
                }
            }
        }

        return list;
    }

    /**
     * 获取群会长和副会长
     */
    @Override
    public List<GroupMember> getGroupNames(int guid) {
        // Role values of 2 or less, the complement of getGroupKeys; members whose in_group is not
        // 1 are excluded from both.
        List<GroupMember> list = new ArrayList();
        if (membersByGroup.get(guid) != null) {
            Map<Integer, GroupMember> map = new ConcurrentHashMap<>();
            map.putAll(membersByGroup.get(guid));
            for (Map.Entry<Integer, GroupMember> m : map.entrySet()) {
                if (m.getValue().getMem_role() <= 2 && m.getValue().getIn_group() == 1) {
                    list.add(m.getValue());
                }
            }
        }
        return list;
    }

    /**
     * 获取群非会长和副会长成员
     */
    @Override
    public List<GroupMember> getGroupKeys(int guid) {
        List<GroupMember> list = new ArrayList();
        if (membersByGroup.get(guid) != null) {
            Map<Integer, GroupMember> map = new ConcurrentHashMap<>();
            map.putAll(membersByGroup.get(guid));
            for (Map.Entry<Integer, GroupMember> m : map.entrySet()) {
                if (m.getValue().getMem_role() > 2 && m.getValue().getIn_group() == 1) {
                    list.add(m.getValue());
                }
            }
        }
        return list;
    }

    @Override
    public GroupInfo getGroupItem(int guid) {
        return groupsById.get(guid);
    }

    @Override
    public GroupMember getGroupPair(int guid, int uid) {
        // Returns null both when the group has no member map yet, which is logged, and when the
        // uid is missing from that map.
        GroupMember member = null;
        Map<Integer, GroupMember> mapMember = membersByGroup.get(guid);
        if (mapMember != null) {
            member = mapMember.get(uid);
        } else {
            Logger.info(tag, String.format("get groupMemeber cache failed ,group guid is %d", guid));
        }

        return member;
    }

    /**
     * 成员主动退群
     */
    private void onQuitGroup(RpcResponse response, Object context, ResultCallback3 callback) {
        // On success the group uid is read from the reply's g_uid, and deleteGroup removes the
        // membership locally before the callback runs.
        int status = response.getStatus();
        String msg = response.getMsg();
        if (response.getStatus() == 0) {
            Map map = response.getHr();
            int result = MessageUtil.getInt(map, "result");
            if (result == 0) {
                int guid = MessageUtil.getInt(map, "g_uid");
                deleteGroup(guid);
                if (callback != null) {
                    notifyResult(callback, result, msg, map);
                }
            } else {
                MessageUtil.getString(map, "reason");
                if (callback != null) {
                    notifyResult(callback, result, getErrorMessage(result), map);
                }
            }
        } else {
            if (callback != null) {
                notifyResult(callback, status, msg, null);
            }
        }
        Logger.info(tag, "onQuitGroup response = " + response);
    }

    @Override
    public void deleteGroup(int guid) {

        //删除关系缓存和表关系
        removeMemberFromCache(guid, ServiceLocator.get(UserManager.class).getAccountInfo().uid);
        // Expects the group to be in groupsById; the user's own member row and cache entry have
        // already been deleted at this point. The group is marked 102 before the list removal and
        // list-update event, which both happen under the list lock. Only after that is it
        // persisted with setGroup, and the quit event carries just the uid.
        GroupInfo group = getGroupItem(guid);
        group.setRelationshipType(102);
        synchronized (groups) {
            groups.remove(group);
            EventData2 evt = new EventData2<>(0, group);
            EventBus.getInstance().post("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_GROUP_LIST_UPDATE", evt); //更新群组列表
        }

        setGroup(group);

        MeQuitEvent evt = new MeQuitEvent(0, guid);  //广播退群消息
        EventBus.getInstance().post("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_ME_QUIT_GROUP", evt);
    }

    /**
     * 退出群
     */
    @Override
    public void fetchGroupSlice(int id, int guid, ResultCallback3<Map> callback) {
        // Sends groups.quit_group with the first parameter as uid and the second as g_uid;
        // onQuitGroup does the local cleanup.
        Analytics.onEvent(CocoCoreApplication.getAppContext(), "16");
        Map arg = new ArrayMap();
        arg.put("g_uid", guid);
        arg.put("uid", id);

        sendRpcRequest3((short) 4, "groups.quit_group", arg, callback);
    }

    private void onDisbandGroup(RpcResponse response, Object context, ResultCallback3 callback) {
        int status = response.getStatus();
        String msg = response.getMsg();
        if (response.getStatus() == 0) {
            // This analytics event fires on every transport-level success, before the server
            // result is checked.
            Analytics.onEvent(CocoCoreApplication.getAppContext(), "13");
            Map map = response.getHr();
            int result = MessageUtil.getInt(map, "result");
            if (result == 0) {
                int guid = MessageUtil.getInt(map, "g_uid");

                // getGroupMembers returns only members with in_group 1, so rows already marked -1
                // stay in the table and the cache.
                List<GroupMember> memberList = getGroupMembers(guid);
                for (GroupMember m : memberList) {
                    removeMemberFromCache(guid, m.getMem_uid());
                }

                // Then follows the same sequence as deleteGroup: mark 102, remove the group from
                // the list and post the update under the lock, persist it, and post the disband
                // event with the uid.
                GroupInfo group = getGroupItem(guid);
                group.setRelationshipType(102);
                synchronized (groups) {
                    groups.remove(group);
                    EventData2 evt = new EventData2<>(0, group);
                    EventBus.getInstance().post("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_GROUP_LIST_UPDATE", evt); //更新群组列表
                }
                setGroup(group);

                //广播消息
                GroupDisbandEvent evt = new GroupDisbandEvent(0, guid);
                EventBus.getInstance().post("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_ME_DISBAND_GROUP", evt);
                if (callback != null) {
                    notifyResult(callback, result, msg, map);
                }
            } else {
                MessageUtil.getString(map, "reason");
                if (callback != null) {
                    notifyResult(callback, result, getErrorMessage(result), map);
                }
            }
        } else {
            if (callback != null) {
                notifyResult(callback, status, msg, null);
            }
        }
        Logger.info(tag, "onDisband response = " + response);
    }

    /**
     * 解散群
     */
    @Override
    public void fetchGroupNames(int id, int guid, ResultCallback3<Map> callback) {

        Map arg = new ArrayMap();
        arg.put("g_uid", guid);
        arg.put("uid", id);

        sendRpcRequest3((short) 4, "groups.disband", arg, callback);
    }

    /**
     * 回复系统邀请
     */
    private void onOptGroupInvite(RpcResponse response, Object context, ResultCallback3 callback) {
        handleSimpleResponse(response, callback);

        Logger.info(tag, "onOptGroupInvite response = " + response);
    }

    /**
     * 设置成员状态
     */
    private void onSetMemStatus(RpcResponse response, Object context, ResultCallback3 callback) {
        handleSimpleResponse(response, callback);

        Logger.info(tag, "onSetMemStatus response = " + response);
    }

    @Override
    public void fetchGroupByAttributes(Map arg, ResultCallback3<Map> callback) {

        // The caller's map is sent unchanged as the argument of groups.opt_invite.
        short msgType = (short) 4;
        String fn = "groups.opt_invite";
        sendRpcRequest3(msgType, fn, arg, callback);
    }

    /**
     * 获取群数量信息
     */
    @Override
    public void fetchAllGroups(ResultCallback3<Map> callback) {
        // The request has no arguments; onGetGroupNumInfo passes the whole reply map to the
        // callback.
        Map arg = new ArrayMap();
        short msgType = (short) 4;
        String fn = "groups.get_group_num_info";

        sendRpcRequest3(msgType, fn, arg, callback);
    }

    /**
     * 邀请加群
     */
    private void onInviteJoinGroup(RpcResponse response, Object context, ResultCallback3 callback) {
        handleSimpleResponse(response, callback);
        Logger.info(tag, "onInviteJoinGroup response = " + response);
    }

    /**
     * 帮主回复加帮会
     */
    private void onOptJoinGroup(RpcResponse response, Object context, ResultCallback3 callback) {
        handleSimpleResponse(response, callback);
        Logger.info(tag, "onOptJoinGroup response = " + response);
    }

    /**
     * 处理加群申请
     */
    @Override
    public void fetchGroupByProps(Map msg, ResultCallback3<Map> callback) {
        // The caller's map is forwarded unchanged to groups.opt_join after the analytics event.
        Analytics.onEvent(CocoCoreApplication.getAppContext(), "15");
        short msgType = (short) 4;
        String fn = "groups.opt_join";
        sendRpcRequest3(msgType, fn, msg, callback);
    }

    /**
     * 申请加帮
     */
    private void onApplyJoinGroup(RpcResponse response, Object context, ResultCallback3 callback) {
        Logger.info(tag, "onApplyJoinGroup response = " + response);
        int status = response.getStatus();
        String msg = response.getMsg();
        if (response.getStatus() == 0) {

            Map map = response.getHr();
            int result = MessageUtil.getInt(map, "result");
            if (result == 0) {

                // context is the group uid given to applyJoinWithContext. fetchGroupDetailsByKey
                // passes null, so its replies change nothing locally. A group missing from
                // groupsById is created under the list lock with only its uid set. It is then
                // marked 100 and added to the joined list, which posts the list-update event.
                if (context != null) {
                    int guid = (int) context;
                    GroupInfo group;
                    synchronized (groups) {
                        group = getGroupItem(guid);
                        if (group == null) {
                            group = new GroupInfo();
                            group.setGroup_uid(guid);
                            groupsById.put(guid, group);
                        }
                    }

                    // 申请成功将该群组加入群列表
                    group.setRelationshipType(100);
                    addGroupToList(group);
                }

                if (callback != null) {
                    notifyResult(callback, result, msg, map);
                }
            } else {
                MessageUtil.getString(map, "reason");
                if (callback != null) {
                    notifyResult(callback, result, getErrorMessage(result), null);
                }
            }

        } else {
            if (callback != null) {
                notifyResult(callback, status, msg, null);
            }

        }

    }

    /**
     * 申请加帮
     *
     * @param id         群uid
     * @param guid       用户uid
     * @param message    申请例言
     * @param sourceType
     * @param sourceId
     * @param sourceName
     * @param context
     * @param callback
     */
    public void applyJoinWithContext(final int id, final int guid, String message, int sourceType, int sourceId,
                          String sourceName, Object context, ResultCallback3<Map> callback) {
        // id becomes g_uid and guid becomes uid, and the source fields are nested in their own
        // map. context is given to sendRpcRequest2 as the request context, which onApplyJoinGroup
        // reads as a group uid.
        Analytics.onEvent(CocoCoreApplication.getAppContext(), "14");
        short msgType = (short) 4;
        String fn = "groups.apply_join";
        Map arg = new ArrayMap();
        arg.put("g_uid", id);
        arg.put("uid", guid);
        arg.put("extend_msg", message);
        Map source = new ArrayMap();
        source.put("type", sourceType);
        source.put("id", sourceId);
        source.put("source_name", sourceName);
        arg.put("source", source);

        sendRpcRequest2(msgType, fn, arg, callback, context);
    }

    @Override
    public void fetchGroupDetailsByKey(int uid, int guid, String message, int sourceType, int sourceId, String sourceName,
                          ResultCallback3<Map> callback) {
        // Same request without a context, so a successful reply does not add the group to the
        // local list.
        applyJoinWithContext(uid, guid, message, sourceType, sourceId, sourceName, null, callback);
    }

    /**
     * 获取入帮信息
     *
     * @param id       群uid
     * @param msg      版本
     * @param callback
     */
    @Override
    public void fetchGroupRangeItems(int id, final int msg, ResultCallback3<Map> callback) {
        // guid_vers maps the group uid to the version value; for example, id 5 and msg 3 sends
        // guid_vers {5: 3}.
        short msgType = (short) 4;
        String fn = "groups.get_opt_infos";
        Map arg = new ArrayMap();
        Map<Integer, Integer> ints = new ArrayMap<>();
        ints.put(id, msg);
        arg.put("guid_vers", ints);
        sendRpcRequest3(msgType, fn, arg, callback);

    }

    /**
     * 请求群列表
     */
    final void loadGroupCache() {
        // Sent through GroupListHandler with a GroupListCallback rather than through
        // sendRpcRequest3; onRpcResponse separately returns early for get_group_list.
        GroupListHandler groupList = new GroupListHandler(new GroupListCallback(this));
        groupList.send();

    }

    /**
     * 获取群成员列表
     *
     * @param id    uid
     * @param guid  群uid
     * @param callback
     */
    @Override
    public void fetchGroupMembers(int id, int guid, ResultCallback3 callback) {
        short msgType = (short) 4;
        String fn = "groups.get_group_member_list";
        Map arg = new ArrayMap();
        arg.put("g_uid", guid);
        arg.put("uid", id);
        sendRpcRequest3(msgType, fn, arg, callback);
    }

    /**
     * Reads the group uid from the first entry of data, then drops that group's member map and
     * deletes its rows. GroupMembersCallback is given to the delete call together with the reply
     * list, an empty temp list and the caller's callback. Server and transport failures are only
     * logged, and the callback is not invoked for them.
     */
    private void onGetGroupMemberList(RpcResponse response, Object context, ResultCallback3 callback) {
        Logger.info(tag, "onGetGroupMemberList response = " + response);

        int status = response.getStatus();
        String msg = response.getMsg();

        if (response.getStatus() == 0) {
            Map map = response.getHr();
            int result = MessageUtil.getInt(map, "result");
            if (result == 0) {
                ArrayList list = MessageUtil.getList(map, "data");
                ArrayList tempList = new ArrayList();
                if (list != null) {
                    Map member = (Map) list.get(0);
                    if (member != null) {
                        int guid = MessageUtil.getInt(member, "group_uid");
                        membersByGroup.remove(guid);
                        getDatabase().delete("group_member_relationship", "group_uid = ?", new String[]{String.valueOf(guid)}, new GroupMembersCallback(this, list, tempList, callback));
                    }
                }

            } else {
                String reason = MessageUtil.getString(map, "reason");   // 得到失败的原因
                Logger.warn(tag, String.format("onGetGroupMemberList server error , reason is %s", reason));
            }
        } else {
            Logger.warn(tag, String.format(" onGetGroupMemberList rpc error , reason is %s", msg));
        }
    }

    /**
     * 设置成员群名片
     */
    @Override
    public void fetchGroupByName(int guid, int id, final int arg, String value, ResultCallback3<Map> callback) {

        // Parameter order: the first int is the acting user, the second the group, and the third
        // the member whose card changes.
        Map msg = new ArrayMap();
        msg.put("g_uid", id);// 群的 id(必要)
        msg.put("uid", guid);// 玩家 id(必要)
        msg.put("obj", arg); //被修改的对象 id(必要)
        msg.put("mem_card", value);

        sendRpcRequest3((short) 4, "groups.set_mem_card", msg, callback);
    }

    public void onSetMemCard(RpcResponse response, Object context, ResultCallback3 callback) {
        handleSimpleResponse(response, callback);
        Logger.info(tag, "onGroupSetMemCard response = " + response);
    }

    /**
     * 群邀请加入
     *
     * @param guid
     * @param objects  被邀请人
     * @param callback
     */
    @Override
    public void fetchGroupByList(int guid, List<Integer> objects, int type, String sourceName, ResultCallback3<Map> callback) {
        // The inviter comes from ownUid, not from a parameter, so it is -1 unless getDatabase has
        // already run.
        Map arg = new ArrayMap();
        arg.put("openner", ownUid);//邀请人
        arg.put("g_uid", guid);//群uid
        arg.put("objects", objects);
        Map source = new ArrayMap();
        source.put("type", type);
        source.put("source_name", sourceName);
        arg.put("source", source);

        sendRpcRequest3((short) 4, "groups.invite_join", arg, callback);
    }

    /**
     * 校验群名
     */
    @Override
    public void fetchGroupByTag(final String name, ResultCallback3<Map> callback) {
        Map msg = new ArrayMap();
        msg.put("g_name", name);
        sendRpcRequest3((short) 4, "groups.check_group_name", msg, callback);

    }

    /**
     * 群命名校验
     */
    private void onCheckGroupName(RpcResponse response, Object context, ResultCallback3 callback) {
        handleSimpleResponse(response, callback);
        Logger.info(tag, "onCheckGroupName response = " + response);
    }

    /**
     * 创建群
     */
    @Override
    public void fetchGroupByMap(Map map, ResultCallback3<GroupInfo> callback) {
        sendRpcRequest3((short) 4, "groups.create_group", map, callback);
    }

    /**
     * On success the new group is reused or created in groupsById, filled from data, and marked
     * relationship 100 with type 1. The current user is stored as a member with role 1 and the
     * group's create time as join time. The member is saved before the group is added to the list
     * and upserted, and then the create event and the callback follow.
     */
    private void onCreateGroup(RpcResponse response, Object context, ResultCallback3 callback) {
        int status = response.getStatus();
        String msg = response.getMsg();
        if (response.getStatus() == 0) {
            Analytics.onEvent(CocoCoreApplication.getAppContext(), "10");
            AccountInfo info = ServiceLocator.get(UserManager.class).getAccountInfo();
            Map map = response.getHr();
            int result = MessageUtil.getInt(map, "result");
            if (result == 0) {
                Map data = (Map) map.get("data");
                int uid = MessageUtil.getInt(data, "group_uid");
                GroupInfo group = getGroupItem(uid);
                if (group == null) {
                    group = new GroupInfo();
                    groupsById.put(uid, group);
                }
                Logger.debug(tag, "从创建群得到的数据解析群实体:");
                fillGroupFromMap(group, data);

                //设置群关系
                group.setRelationshipType(100);
                group.setType(1);
                GroupMember member = new GroupMember();
                member.setMem_role(1); //创建者为群主
                member.setMem_uid(info.uid);
                member.setJoin_time(group.getCreate_time());
                member.setGroup_uid(group.getGroup_uid());
                member.setIn_group(1);
                saveMemberToDb(member);
                addGroupToList(group);

                saveGroupToDb(group);
                //广播消息
                GroupInfoEvent evt = new GroupInfoEvent(0, group);
                EventBus.getInstance().post("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_CREATE_GROUP", evt);
                notifyResult(callback, result, msg, group);
            } else {
                MessageUtil.getString(map, "reason");
                notifyResult(callback, result, getErrorMessage(result), null);
            }
        } else {
            notifyResult(callback, status, msg, null);
        }
    }

    /**
     * 更新群信息
     * @param guid 群uid
     * @param id uid
     * @param key
     * @param value
     * @param callback
     */
    @Override
    public void fetchGroupByKey(int guid, int id, final String key, final String value, ResultCallback3<GroupInfo> callback) {

        // key is used as the field name and value as its string value. Exactly one field is
        // updated per call.
        Map map = new ArrayMap();
        map.put("g_uid", guid);// 群的 id(必要)
        map.put("uid", id);// 玩家 id
        map.put(key, value);
        sendRpcRequest3((short) 4, "groups.update_group_info", map, callback);

    }

    /**
     * 更新群信息
     * @param guid 群uid
     * @param id uid
     * @param key
     * @param value
     * @param callback
     */
    @Override
    public void fetchGroupByType(int guid, final int id, String key, final int value, ResultCallback3<GroupInfo> callback) {

        // Same request as fetchGroupByKey, but the single field carries an int value.
        Map map = new ArrayMap();
        map.put("g_uid", guid);// 群的 id(必要)
        map.put("uid", id);// 玩家 id (必要)
        map.put(key, value);
        sendRpcRequest3((short) 4, "groups.update_group_info", map, callback);
    }

    @Override
    public void fetchGroupByFilter(int guid, String logo, String name, int type, String summary, List<Integer> tags, int bar, int verifyMode, int recruit,
                                   ResultCallback3<GroupInfo> callback) {

        // Sends all of these fields in one update request, with the current user's uid as the
        // operator.
        Map map = new ArrayMap();
        map.put("g_uid", guid);
        map.put("uid", ServiceLocator.get(UserManager.class).getAccountInfo().getUid());
        map.put("g_name", logo);
        map.put("logo", name);
        map.put("type", type);
        map.put("summary", summary);
        map.put("tags", tags);
        map.put("bar", bar);
        map.put("verify_mode", verifyMode);
        map.put("recruit", recruit);
        sendRpcRequest3((short) 4, "groups.update_group_info", map, callback);
    }

    /**
     * The group named by data.group_uid is expected in groupsById. It is refilled and marked 100,
     * the update event is posted, and only then is the row rewritten. The callback gets the
     * GroupInfo with a null message, and a reply without an hr map is treated like a transport
     * failure.
     */
    public void onUpdateGroupInfo(RpcResponse response, Object context, ResultCallback3<GroupInfo> callback) {
        int status = response.getStatus();
        String msg = response.getMsg();
        Map map = response.getHr();
        if (status == 0 && map != null) {
            int result = MessageUtil.getInt(map, "result");
            String reason = MessageUtil.getString(map, "reason");
            if (result == 0) {
                Map data = MessageUtil.getMap(map, "data");
                int uid = MessageUtil.getInt(data, "group_uid");
                GroupInfo group = getGroupItem(uid);
                Logger.debug(tag, "从更新群得到的数据解析群实体:");
                fillGroupFromMap(group, data);
                group.setRelationshipType(100);
                GroupInfoEvent event = new GroupInfoEvent(0, group);
                EventBus.getInstance().post("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_GROUP_UPDATE", event);
                setGroup(group);
                if (callback != null) {
                    notifyResult(callback, 0, null, group);
                }
            } else {
                if (callback != null) {
                    notifyResult(callback, result, getErrorMessage(result), null);
                }
            }
        } else {
            if (callback != null) {
                notifyResult(callback, status, msg, null);
            }
        }
    }

    /**
     * 获取群详情
     */
    @Override
    public void fetchGroupsByNames(ArrayList<String> names, ResultCallback3<ArrayList<GroupInfo>> callback) {
        // The list is sent under g_ids. The reply goes to onGetGroupsById, which caches and stores
        // each returned group.
        Map arg = new ArrayMap();
        arg.put("g_ids", names);

        sendRpcRequest3((short) 4, "groups.get_groups_by_id", arg, callback);
    }

    /**
     * 获取群详情
     */
    @Override
    public void fetchGroupsByIds(ArrayList<Integer> uids, ResultCallback3<ArrayList<GroupInfo>> callback) {
        Map arg = new ArrayMap();
        arg.put("g_uids", uids);

        sendRpcRequest3((short) 4, "groups.get_groups_by_uid", arg, callback);
    }

    /**
     * 修改群成员状态
     *
     * @param groupUid 群uid
     * @param uid 玩家uid
     * @param memberUid
     * @param status
     * @param callback
     */
    @Override
    public void fetchGroupPage(int groupUid, int uid, final int memberUid, final int status, ResultCallback3<Map> callback) {

        Map arg = new ArrayMap();
        arg.put("g_uid", groupUid);// 群的 id(必要)
        arg.put("uid", uid);// 玩家 id
        arg.put("obj", memberUid);
        arg.put("status", status);

        sendRpcRequest3((short) 4, "groups.set_mem_status", arg, callback);
    }

    /**
     * Unlike the other handlers, the reported status and message are replaced by the reply's
     * result and reason, and the list is always delivered, possibly empty, even on failure.
     * Returned groups are cached in groupsById but are neither stored nor added to the joined
     * list.
     */
    private void onSearchGroups(RpcResponse response, Object context, ResultCallback3<ArrayList<GroupInfo>> callback) {
        Logger.info(tag, "onSearchGroups response = " + response);
        ArrayList<GroupInfo> list = new ArrayList<>();
        int status = response.getStatus();
        String msg = response.getMsg();
        if (response.getStatus() == 0) {
            Map map = response.getHr();
            ArrayList<Map> info = MessageUtil.getList(map, "data");
            status = MessageUtil.getInt(map, "result");
            msg = MessageUtil.getString(map, "reason");
            if (info != null) {
                for (int i = 0; i < info.size(); i++) {
                    Map groupMap = info.get(i);
                    int uid = MessageUtil.getInt(groupMap, "group_uid");
                    GroupInfo group = getGroupItem(uid);
                    if (group == null) {
                        group = new GroupInfo();
                        groupsById.put(uid, group);
                    }
                    Logger.debug(tag, "从搜索群得到的数据解析群实体:");
                    fillGroupFromMap(group, groupMap);
                    list.add(group);
                }
            }
        }
        notifyResult(callback, status, msg, list);
        Logger.info(tag, "onSearchGroups response = " + response);
    }

    /**
     * 解析group，群相关（RPC）
     */
    public void fillGroupFromMap(GroupInfo group, Map data) {


        // Sets each listed field from the map, so a key missing from data replaces the previous
        // value with whatever MessageUtil returns for it. Relationship type, no-disturb and
        // overhead settings are not touched.
        group.setGroup_uid(MessageUtil.getInt(data, "group_uid"));
        group.setGroup_id(MessageUtil.getInt(data, "group_id"));

        group.setLevel(MessageUtil.getInt(data, "level"));// 等级
        group.setMax_mem_num(MessageUtil.getInt(data, "max_mem_num"));// 最大成员数
        group.setCur_mem_num(MessageUtil.getInt(data, "cur_mem_num"));// 当前群成员数
        group.setOwner(MessageUtil.getInt(data, "owner"));
        group.setBar(MessageUtil.getInt(data, "bar")); // 本群所属帮派
        group.setStat(MessageUtil.getInt(data, "stat")); // 本群状态
        group.setVersion(MessageUtil.getInt(data, "version")); // 本群信息版本号
        group.setMemListVersion(MessageUtil.getInt(data, "mem_list_version")); // 本群人员列表版本号
        group.setVerify_mode(MessageUtil.getInt(data, "verify_mode")); // 进群验证方式
        group.setType(MessageUtil.getInt(data, "type"));// 群类型
        group.setBarName(MessageUtil.getString(data, "bar_name")); // 帮会名称
        group.setBar_logo(MessageUtil.getString(data, "bar_logo"));// 帮会Logo
        group.setClanUid(MessageUtil.getInt(data, "clanuid"));// 帮会 Uid

        group.setGroup_name(MessageUtil.getString(data, "group_name"));
        group.setLogo(MessageUtil.getString(data, "logo"));
        group.setSummary(MessageUtil.getString(data, "summary"));
        group.setmIfIssueRecruit(MessageUtil.getInt(data, "recruit")); // 招聘信息

        // tags becomes a JSONArray of the same ints, or null when the key is absent; for example,
        // [3, 8] becomes the JSONArray [3,8].
        List<Integer> gameList = MessageUtil.getList(data, "tags");
        Logger.debug(tag, "群游戏列表:" + gameList + ",群类别:" + group.getType());
        JSONArray gameArray = null;
        if (gameList != null) {
            gameArray = new JSONArray();
            for (Integer gameId : gameList) {
                gameArray.put(gameId);
            }
        }
        group.setmGameIDJsonArray(gameArray);

        group.setCreate_time(MessageUtil.getString(data, "create_time"));

    }

    /**
     * 解析群（JSON）
     */
    public void fillGroupFromJson(GroupInfo group, JSONObject data) {

        // JSON counterpart of fillGroupFromMap: missing ints become -1, tags is taken directly as
        // a JSONArray, and bar_logo is not read.
        group.setGroup_uid(JsonUtils.getInt(data, "group_uid", Integer.valueOf(-1)));
        group.setGroup_id(JsonUtils.getInt(data, "group_id", Integer.valueOf(-1)));
        group.setClanUid(JsonUtils.getInt(data, "clanuid", Integer.valueOf(-1)));

        group.setLevel(JsonUtils.getInt(data, "level", Integer.valueOf(-1))); // 等级
        group.setMax_mem_num(JsonUtils.getInt(data, "max_mem_num", Integer.valueOf(-1))); // 最大成员数
        group.setCur_mem_num(JsonUtils.getInt(data, "cur_mem_num", Integer.valueOf(-1))); // 当前群成员数
        group.setOwner(JsonUtils.getInt(data, "owner", Integer.valueOf(-1)));
        group.setBar(JsonUtils.getInt(data, "bar", Integer.valueOf(-1))); // 本群所属帮派
        group.setStat(JsonUtils.getInt(data, "stat", Integer.valueOf(-1))); // 本群状态
        group.setVersion(JsonUtils.getInt(data, "version", Integer.valueOf(-1))); // 本群信息版本号
        group.setMemListVersion(JsonUtils.getInt(data, "mem_list_version", Integer.valueOf(-1))); // 本群人员列表版本号
        group.setVerify_mode(JsonUtils.getInt(data, "verify_mode", Integer.valueOf(-1))); // 进群验证方式
        group.setType(JsonUtils.getInt(data, "type", Integer.valueOf(-1))); // 群类型
        group.setBarName(JsonUtils.getString(data, "bar_name")); // 帮会名称
        group.setGroup_name(JsonUtils.getString(data, "group_name"));
        group.setLogo(JsonUtils.getString(data, "logo"));
        group.setSummary(JsonUtils.getString(data, "summary"));
        group.setmIfIssueRecruit(JsonUtils.getInt(data, "recruit", Integer.valueOf(-1))); // 招聘信息
        group.setmGameIDJsonArray(JsonUtils.getJsonArray(data, "tags")); // 群游戏列表

        group.setCreate_time(JsonUtils.getString(data, "create_time"));
    }

    public void fillMemberFromMap(GroupMember member, Map data) {
        // The member role is read from the reply key mem_status, not mem_role. in_group is forced
        // to 1, so any member filled here counts as active.
        member.setGroup_uid(MessageUtil.getInt(data, "group_uid"));
        member.setMem_uid(MessageUtil.getInt(data, "mem_uid"));
        member.setMem_role(MessageUtil.getInt(data, "mem_status"));
        member.setMem_stat(MessageUtil.getInt(data, "mem_stat"));
        member.setScore(MessageUtil.getInt(data, "score"));
        member.setJoin_time(MessageUtil.getString(data, "join_time"));
        member.setMem_card(MessageUtil.getString(data, "mem_card"));
        member.setLast_active_time(MessageUtil.getString(data, "last_active_time"));
        member.setIn_group(1);
    }

    /**
     * 解析成员的用户资料
     */
    public void fillMemberDetail(GroupMember member, Map data) {
        int uid = MessageUtil.getInt(data, "uid");
        int sex = MessageUtil.getInt(data, "sex");
        String city = MessageUtil.getString(data, "city");
        String headImgUrl = MessageUtil.getString(data, "headimgurl");
        String birthdate = MessageUtil.getString(data, "birthdate");
        String sign = MessageUtil.getString(data, "sign");
        String nickname = MessageUtil.getString(data, "nickname");
        String coid = MessageUtil.getString(data, "id");
        String sdkUninID = MessageUtil.getString(data, "sdk_union");
        String sdkOpenID = MessageUtil.getString(data, "sdk_openid");

        // games becomes a JSONArray of int values, or null when absent.
        List<Number> gameList = MessageUtil.getList(data, "games");
        JSONArray gameArray = null;
        if (gameList != null) {
            gameArray = new JSONArray();
            for (Number game : gameList) {
                gameArray.put(game.intValue());
            }
        }
        //经验值相关
        Map exp_info = (Map) data.get("exp_info");
        int cur_exp = 0;//当前经验值
        int max_exp = 0;//升级经验值
        int lever = 0;//当前等级
        if (exp_info != null) {
            max_exp = MessageUtil.getInt(exp_info, "lvl_up_exp");
            lever = MessageUtil.getInt(exp_info, "level");
            cur_exp = MessageUtil.getInt(exp_info, "cur_exp");
        }
        //魅力值相关
        Map level_info = MessageUtil.getMap(data, "level_info");
        int charm = 0;
        if (level_info != null) {
            max_exp = MessageUtil.getInt(level_info, "lvlup_cost");
            lever = MessageUtil.getInt(level_info, "level");
            cur_exp = MessageUtil.getInt(level_info, "honor");
            charm = MessageUtil.getInt(level_info, "charm");
        }

        JSONArray mPhotosUrl = null;
        int photosNum = 0;
        // Each photo is written as a JSON object with url, id and time. Photo JSON and photos_num
        // are set only when photos is present; otherwise the member keeps its previous values.
        ArrayList<Map> photos = (ArrayList) data.get("photos");
        if (photos != null) {
            photosNum = MessageUtil.getInt(data, "photos_num");
            mPhotosUrl = new JSONArray();
            for (Map photo : photos) {
                AnnouncementItem item = new AnnouncementItem();

                String url = MessageUtil.getString(photo, "url");
                String id = MessageUtil.getString(photo, "id");
                String time = MessageUtil.getString(photo, "time");

                item.setTitle(url);
                item.setContent(id);
                item.setTime(time);

                JSONObject object = new JSONObject();
                try {
                    object.put("url", url);
                    object.put("id", id);
                    object.put("time", time);
                    mPhotosUrl.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        member.setGender(sex);
        member.setCity(city);
        member.setHeadImgUrl(headImgUrl);
        member.setBirthdate(birthdate);
        member.setSignature(sign);
        member.setNickname(nickname);

        member.setmGameIDJsonArray(gameArray);

        member.setLevel(lever);
        member.setExpValue(cur_exp);
        member.setmLvlUpExp(max_exp);
        member.setCharm(charm);
        member.setmSdkOpenId(sdkOpenID);
        member.setmSdkUnion(sdkUninID);
        if (mPhotosUrl != null) {
            member.setmPhotoJson(mPhotosUrl.toString());
            member.setmPhotoNum(photosNum);
        }
    }

    /**
     * Shared three-way reply handling. A transport status other than 0 reports that status and
     * message. A server result other than 0 reports the result with getErrorMessage text and no
     * data. Success reports the whole hr map. Each path is skipped when callback is null.
     */
    private void handleSimpleResponse(RpcResponse response, ResultCallback3 callback) {
        int status = response.getStatus();
        String msg = response.getMsg();
        if (response.getStatus() == 0) {
            Map map = response.getHr();
            int result = MessageUtil.getInt(map, "result");
            if (result == 0) {
                if (callback != null) {
                    notifyResult(callback, result, msg, map);
                }
            } else {
                MessageUtil.getString(map, "reason");
                if (callback != null) {
                    notifyResult(callback, result, getErrorMessage(result), null);
                }
            }
        } else {
            if (callback != null) {
                notifyResult(callback, status, msg, null);
            }
        }
    }

    @Override
    protected void onRegistered() {
        // The six topic and listener pairs here must match onUnregistered exactly, or a listener
        // stays attached after unregistration.
        EventBus.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_FRIST_GET_PUBLIC_TOKEN", publicTokenListener);
        EventBus.getInstance().register("com.valnetec.core.manager.event.SystemMessageEvent.TYPE_ON_SUCCESS_JOIN_GROUP", joinSuccessListener);
        EventBus.getInstance().register("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_GET_FAMILY_GROUP_INFO", familyGroupListener);
        EventBus.getInstance().register("com.valnetec.core.manager.event.SystemMessageEvent.TYPE_GROUPS_NOTIFY_MEM_CHANGE", memStatusListener);
        EventBus.getInstance().register("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_RECEIVE_GROUP_MEM_CHANGED_MESSAGE", memChangeListener);
        EventBus.getInstance().register("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_FAMILY_INFOR_UPDATE", familyInfoListener);
    }

    @Override
    protected void onUnregistered() {
        EventBus.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_FRIST_GET_PUBLIC_TOKEN", publicTokenListener);
        EventBus.getInstance().unregister("com.valnetec.core.manager.event.SystemMessageEvent.TYPE_ON_SUCCESS_JOIN_GROUP", joinSuccessListener);
        EventBus.getInstance().unregister("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_GET_FAMILY_GROUP_INFO", familyGroupListener);
        EventBus.getInstance().unregister("com.valnetec.core.manager.event.SystemMessageEvent.TYPE_GROUPS_NOTIFY_MEM_CHANGE", memStatusListener);
        EventBus.getInstance().unregister("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_RECEIVE_GROUP_MEM_CHANGED_MESSAGE", memChangeListener);
        EventBus.getInstance().unregister("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_FAMILY_INFOR_UPDATE", familyInfoListener);
    }

    @Override
    public GroupInfo parseGroup(Map data) {
        // Handles a group map arriving from outside an RPC reply. The group is reused or created
        // in groupsById, filled and upserted. A member-list request is then sent with the current
        // user's uid and no callback. The group is not added to the joined list here.
        int guid = MessageUtil.getInt(data, "group_uid");
        GroupInfo group = getGroupItem(guid);
        if (group == null) {
            group = new GroupInfo();
            groupsById.put(guid, group);
        }
        Logger.debug(tag, "群实体invite2GroupListener");
        fillGroupFromMap(group, data);

        saveGroupToDb(group);

        //获取群成员信息
        fetchGroupMembers(ServiceLocator.get(UserManager.class).getAccountInfo().uid, group.getGroup_uid(), null);
        return group;
    }

    /**
     * Adding is idempotent by GroupInfo equality. The list-update event is posted only when the
     * group was actually added, still inside the lock.
     */
    final void addGroupToList(GroupInfo group) {
        synchronized (groups) {
            if (!groups.contains(group)) {
                groups.add(group);
                EventData2 evt = new EventData2<>(0, group);
                EventBus.getInstance().post("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_GROUP_LIST_UPDATE", evt); //更新群组列表
            }
        }
    }

    @Override
    public void setGroup(GroupInfo group) {
        Logger.debug(tag, "updateGroup2DB");
        // Plain UPDATE keyed by group_uid: when no row exists nothing is written, so a new group
        // needs saveGroupToDb instead.
        Database db = DbManager.getAgent().getDatabase();
        ContentValues values = group.toContentValues();
        String where = "group_uid" + " = ? ";
        String[] wherve_value = new String[]{"" + group.getGroup_uid()};
        db.update("groups", values, where, wherve_value, null);
    }

    @Override
    public List getGroupRange(int guid, int count) {
        // Sorts active members by JoinTimeComparator and then by MemRoleComparator2. Because
        // Collections.sort is stable, members of equal role keep their join-time order. The list
        // is then cut to the first count entries. Example: 5 members with count 3 returns the
        // first 3, while a count of 0 or less returns an empty list.
        List list = getGroupMembers(guid);
        Collections.sort(list, new JoinTimeComparator(this));
        Collections.sort(list, new MemRoleComparator2(this));
        if (list.size() > count) { //取前几个，不超过设定的那个数
            List tmpList = new ArrayList();
            for (Object l : list) {
                if (tmpList.size() < count) {
                    tmpList.add(l);
                }
            }
            list = tmpList;
        }
        return list;
    }

    @Override
    public void setGroupOptions(GroupMember member) {
        // Update-only write of one member row, keyed by group and member uid. The cache is not
        // touched, so callers pass the cached object itself to keep both in agreement.
        Database db = DbManager.getAgent().getDatabase();
        ContentValues values = member.toContentValues();
        String where = "group_uid = ? and mem_uid = ?";
        String[] wherve_value = new String[]{String.valueOf(member.getGroup_uid()), String.valueOf(member.getMem_uid())};
        db.update("group_member_relationship", values, where, wherve_value, null);

    }

    /**
     * 删除群成员和关联
     */
    private void removeMemberFromCache(int guid, int uid) {
        // Deletes the table row first, then the cache entry; when the group has no member map,
        // only the row is removed.
        getDatabase().delete("group_member_relationship", "group_uid = ? and mem_uid= ?", new String[]{String.valueOf(guid), String.valueOf(uid)}, null);
        Map<Integer, GroupMember> map = membersByGroup.get(guid);
        if (map != null) {
            map.remove(uid);
        }
    }

    /**
     * Null is ignored. The message is inserted, then appended under the list lock. Two events
     * follow: one for the single new message, and a list update of kind 2 carrying a copy of all
     * messages.
     */
    public void addMessage(GroupMessage msg) {
        if (msg == null) return;
        ContentValues values = msg.toContentValues();
        getDatabase().insert("group_message", null, values, null);
        synchronized (messages) {
            messages.add(msg);
        }

        GroupMessageEvent evt = new GroupMessageEvent(0, msg);
        EventBus.getInstance().post("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_NEW_GROUP_MESSAGE", evt);

        GroupMessageListEvent gmle = new GroupMessageListEvent(2, getMessages());
        EventBus.getInstance().post("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_GROUP_MESSAGE_LIST_UPDATE", gmle);
    }

    public void saveGroupToDb(GroupInfo group) {
        if (group == null) return;
        Cursor dbCursor = null;

        // Upsert: a query by group_uid decides between UPDATE and INSERT. Any exception is logged
        // and swallowed, and the finally block closes the cursor.
        try {
            ContentValues values = group.toContentValues();
            dbCursor = getDatabase().query("groups", null, "group_uid"
                    + " = ? ", new String[]{Integer.toString(group.getGroup_uid())}, null, null, null);
            if (dbCursor != null && dbCursor.moveToFirst()) {
                Logger.debug(tag, "addGroup2Db");

                getDatabase().update("groups", values, "group_uid"
                        + " = ? ", new String[]{Integer.toString(group.getGroup_uid())}, null);
            } else {
                getDatabase().insert("groups", null, values, null);
            }
        } catch (Exception e) {
            Logger.info(tag, " addGroup2Db exception", e);
        } finally {
            if (dbCursor != null) {
                dbCursor.close();
            }
        }
    }

    public void saveMemberToDb(GroupMember member) {
        if (member == null) return;
        Cursor dbCursor = null;

        try {
            ContentValues values = member.toContentValues();

            // Same upsert as saveGroupToDb, keyed by group and member uid. Only the insert path
            // calls cacheMember, so an updated row leaves the cached object as it was.
            dbCursor = DbManager.getAgent().getDatabase().query(
                    "group_member_relationship", null,
                    "group_uid = ? and mem_uid = ?",
                    new String[]{Integer.toString(member.getGroup_uid()), Integer.toString(member.getMem_uid())},
                    null, null, null);
            if (dbCursor != null && dbCursor.moveToFirst()) {

                getDatabase().update("group_member_relationship", values,
                        "group_uid = ? and mem_uid = ?",
                        new String[]{Integer.toString(member.getGroup_uid()), Integer.toString(member.getMem_uid())},
                        null);

            } else {
                getDatabase().insert("group_member_relationship", null, values, null);

                cacheMember(member);
            }
        } catch (Exception e) {
            Logger.info(tag, " addGroupMember2Db exception", e);
        } finally {
            if (dbCursor != null) {
                dbCursor.close();
            }
        }
    }

    @Override
    public void clearGroups() {
        // Turns message caching on and empties the list before saveGroups starts LoadMessagesTask.
        synchronized (messages) {
            cacheEnabled = true;
            messages.clear();
        }
        saveGroups();
    }

    @Override
    public void refreshGroups() {
        // Turns caching off and empties the list; later updateMessages calls then leave it empty.
        synchronized (messages) {
            cacheEnabled = false;
            messages.clear();
        }
    }

    final void initGroupMemberCache() {
        Cursor groupMemberCursor = null;
        try {
            // The cache is cleared before the read, so a failed query leaves it empty. Rows are
            // read in mem_role order, and each becomes a member through cacheMember.
            membersByGroup.clear();
            groupMemberCursor = getDatabase().query("group_member_relationship", null, null, null, null, null, "mem_role");
            if (groupMemberCursor != null) {
                if (groupMemberCursor.moveToFirst()) {
                    do {
                        GroupMember member = new GroupMember();
                        // Columns up to index 21 are read by fixed position, so these reads depend
                        // on the exact column order of group_member_relationship; source and
                        // game_ids are looked up by name.
                        member.setGroup_uid(groupMemberCursor.getInt(0));
                        member.setMem_uid(groupMemberCursor.getInt(1));
                        member.setId(groupMemberCursor.getString(2));
                        member.setMem_role(groupMemberCursor.getInt(3));
                        member.setMem_stat(groupMemberCursor.getInt(4));
                        member.setScore(groupMemberCursor.getInt(5));

                        member.setLast_active_time(groupMemberCursor.getString(6));
                        member.setJoin_time(groupMemberCursor.getString(7));
                        member.setMem_card(groupMemberCursor.getString(8));
                        member.setIn_group(groupMemberCursor.getInt(9));

                        member.setFriendType(groupMemberCursor.getInt(17));
                        member.setNickname(groupMemberCursor.getString(11));
                        member.setName(groupMemberCursor.getString(10));

                        member.setBegintime(groupMemberCursor.getString(19));
                        member.setBirthdate(groupMemberCursor.getString(13));
                        member.setCity(groupMemberCursor.getString(15));
                        member.setExpValue(groupMemberCursor.getInt(21));
                        member.setGender(groupMemberCursor.getInt(14));
                        member.setHeadImgUrl(groupMemberCursor.getString(12));
                        member.setLevel(groupMemberCursor.getInt(20));
                        member.setRemark(groupMemberCursor.getString(18));
                        member.setSignature(groupMemberCursor.getString(16));
                        member.setmSource(groupMemberCursor.getInt(groupMemberCursor.getColumnIndex("source"))); // 装配成员来源
                        String gameString = groupMemberCursor.getString(groupMemberCursor.getColumnIndex("game_ids"));
                        JSONArray gameArray = null;
                        // An empty or unparsable game_ids value leaves the member's game array
                        // null; a parse failure is also logged.
                        if (!TextUtils.isEmpty(gameString)) {
                            try {
                                gameArray = new JSONArray(gameString);
                            } catch (JSONException e) {
                                Logger.warn(tag, "解析联系人的游戏json数据失败,原因:" + e.getMessage() + ",game string:" + gameString);
                            }
                        }
                        member.setmGameIDJsonArray(gameArray);
                        cacheMember(member);
                    } while (groupMemberCursor.moveToNext());
                }
            }
        } catch (Exception e) {
            Logger.info(tag, " initGroupMemberCache error", e);
        } finally {

            if (groupMemberCursor != null) {
                groupMemberCursor.close();
            }
        }
    }

    /**
     * With caching on, the method replaces the list and reports kind 0 if it was empty before,
     * kind 1 otherwise. With caching off, the list is left alone and kind 0 is posted with the
     * current copy. Example: caching on, 3 cached messages and 5 loaded, so the list becomes the 5
     * and kind 1 is sent.
     */
    final void updateMessages(List<GroupMessage> messages) {

        boolean inited = true;
        synchronized (this.messages) {
            if (cacheEnabled) {
                inited = this.messages.size() == 0;
                this.messages.clear();
                this.messages.addAll(messages);
            }
        }

        if (inited) {
            GroupMessageListEvent evt = new GroupMessageListEvent(0, getMessages());
            EventBus.getInstance().post("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_GROUP_MESSAGE_LIST_UPDATE", evt);
        } else {
            GroupMessageListEvent evt = new GroupMessageListEvent(1, getMessages());
            EventBus.getInstance().post("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_GROUP_MESSAGE_LIST_UPDATE", evt);
        }
    }

    final List<GroupMessage> getMessages() {
        // Snapshot copy taken under the list lock, so callers never iterate the shared list.
        List list = new ArrayList();
        synchronized (messages) {
            list.addAll(messages);
        }
        return list;
    }

    @Override
    public void saveGroups() {
        // Starts a new LoadMessagesTask on each call.
        new LoadMessagesTask(this).execute(new Void[0]);
    }

    @Override
    public void notifyError() {
        // Reloads groups synchronously from the groups table, then starts RefreshGroupTask.
        Logger.debug(tag, "onDbOpen");
        initGroupCache();
        new RefreshGroupTask(this).execute(new Void[0]);
    }

    private void cacheMember(GroupMember member) {
        // Creates the inner map the first time a group is seen, then puts or replaces the member
        // under its uid.
        Map<Integer, GroupMember> map = membersByGroup.get(member.getGroup_uid());
        if (map == null) {
            map = new ConcurrentHashMap();
            membersByGroup.put(member.getGroup_uid(), map);
        }
        map.put(member.getMem_uid(), member);
    }

    /**
     * The list is replaced under its lock, but the event carries the live list itself rather than
     * a copy.
     */
    final void replaceGroupList(List<GroupInfo> groups) {
        synchronized (this.groups) {
            this.groups.clear();
            this.groups.addAll(groups);
        }
        EventData2<List<GroupInfo>> evt = new EventData2<>(0, this.groups);
        EventBus.getInstance().post("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_GROUP_LIST_UPDATE", evt); //更新群组列表
    }

    private void initGroupCache() {
        Cursor groupCursor = null;
        List<GroupInfo> tempGroups = new java.util.ArrayList<GroupInfo>();
        try {
            Logger.debug(tag, "initGroupCache mGroupMap.clear()");
            // groupsById is cleared before the read. Each row goes into it, but only rows with
            // relationship type 100 reach the joined list. replaceGroupList runs only when the
            // table has at least one row, so an empty table leaves the previous list in place.
            groupsById.clear();

            groupCursor = DbManager.getAgent().getDatabase().query("groups", null, null, null, null, null, null);
            if (groupCursor != null) {
                if (groupCursor.moveToFirst()) {
                    do {
                        GroupInfo group = new GroupInfo();
                        // Positional reads follow the groups table column order; positions 5, 6,
                        // 21 and 22 are not read.
                        group.setGroup_uid(groupCursor.getInt(0));
                        group.setGroup_id(groupCursor.getInt(1));

                        group.setLevel(groupCursor.getInt(2));
                        group.setMax_mem_num(groupCursor.getInt(3));
                        group.setCur_mem_num(groupCursor.getInt(4));

                        group.setOwner(groupCursor.getInt(7));
                        group.setBar(groupCursor.getInt(8));

                        group.setBarName(groupCursor.getString(23));
                        group.setBar_logo(groupCursor.getString(25));
                        group.setClanUid(groupCursor.getInt(26));
                        group.setStat(groupCursor.getInt(9));
                        group.setVersion(groupCursor.getInt(10));
                        group.setVerify_mode(groupCursor.getInt(11));
                        group.setType(groupCursor.getInt(12));
                        group.setGroup_name(groupCursor.getString(13));
                        group.setLogo(groupCursor.getString(14));
                        group.setSummary(groupCursor.getString(15));
                        // A tags value that fails to parse is logged, and the group's game array
                        // is left unset.
                        try {
                            group.setmGameIDJsonArray(new JSONArray(groupCursor.getString(16)));
                        }catch (JSONException e) {
                            Logger.warn(tag, "Json返回错误,原因:"+e.getMessage());
                        }
                        group.setCreate_time(groupCursor.getString(17));
                        group.setRelationshipType(groupCursor.getInt(18));
                        group.setNo_disturbing(groupCursor.getInt(19));
                        group.setOverhead(groupCursor.getInt(20));
                        group.setMemListVersion(groupCursor.getInt(24));
                        group.setMyRole(groupCursor.getInt(27));

                        if (group.getRelationshipType() == 100) {
                            tempGroups.add(group);
                        }

                        groupsById.put(group.getGroup_uid(), group);

                    } while (groupCursor.moveToNext());

                    replaceGroupList(tempGroups); //替换群列表
                }
            }
        } catch (Exception e) {
            Logger.info(tag, " initGroupCache error", e);
        } finally {
            if (groupCursor != null) {
                groupCursor.close();
            }
        }

    }

    @Override
    public RpcFunction[] getFunctions() {
        // The two push functions for app id 16 that buildRpcParams handles; both places must list
        // the same names.
        return new RpcFunction[]{
                new RpcFunction((short) 16, "groups.new_group_info"),
                new RpcFunction((short) 16, "groups.notify_mem_change")
        };
    }

    private Database getDatabase() {
        // Opens the core database once, lazily. As a side effect, it loads ownUid from preferences
        // on each call while ownUid is still -1.
        if (database == null) {
            database = DbManager.getAgent().openDatabase("_coco_core.db");
        }
        if (ownUid == -1) {
            ownUid = PreferenceStore.getInstance(CocoCoreApplication.getAppContext().getApplicationContext()).getInt("uid", -1);
        }
        return database;
    }

    @Override
    public Map<Integer, Integer> getGroupMap() {
        Cursor groupCursor = null;
        // Reads the current user's rows straight from the table, not the cache, mapping group uid
        // to role. Rows marked in_group -1 are included, and a later row for the same group
        // overwrites an earlier one.
        AccountInfo info = ServiceLocator.get(UserManager.class).getAccountInfo();
        Map<Integer, Integer> tempGroups = new HashMap<>();
        try {
            groupCursor = getDatabase().query("group_member_relationship",new String[]{"group_uid"
            , "mem_role"}, "mem_uid = ? ",new String[]{"" + info.getUid()},null,null,null);
            if (groupCursor != null) {
                if (groupCursor.moveToFirst()) {
                    do {
                        int id = groupCursor.getInt(0);
                        int role = groupCursor.getInt(1);
                        tempGroups.put(id,role);
                    } while (groupCursor.moveToNext());
                }
            }
        } catch (Exception e) {
            Logger.info(tag, " getMyGroupRoleList error", e);
        } finally {
            if (groupCursor != null) {
                groupCursor.close();
            }
        }
        return tempGroups;
    }

    @Override
    public void fetchGroupRange(int group_id, int level, int max_mem_num, int cur_mem_num, int form, ResultCallback3<List<GroupInfo>> callback) {
        // Argument positions map to request keys: the first int is sent as type, the second as tag
        // only when it is above -1, then page, page_size and sortType, all as strings. Example:
        // (2, -1, 1, 20, 0) sends type 2, page 1, page_size 20, sortType 0 and no tag.
        ArrayMap map = new ArrayMap();
        map.put("type",String.valueOf(group_id));
        if (level > -1) {
            map.put("tag", String.valueOf(level));
        }
        map.put("page",String.valueOf(max_mem_num));
        map.put("page_size",String.valueOf(cur_mem_num));
        map.put("sortType",String.valueOf(form));
        sendRpcRequest3((short) 4,"groups.get_recruit_groups_list",map,callback);
    }

    @Override
    public boolean isGroupMember(int uid, int guid) {
        // Passes its two arguments to getGroupPair in the order received, and returns true only
        // for an entry with in_group 1.
        GroupMember pair = getGroupPair(uid, guid);
        return pair != null && pair.getIn_group() == 1;
    }

    private void onGetRecruitGroups(RpcResponse response, Object context, ResultCallback3<List<GroupInfo>> callback) {

        // Recruit groups are built as fresh GroupInfo objects with a subset of fields and are not
        // cached or stored. A missing hr map counts as a transport failure.
        int status = response.getStatus();
        String msg = response.getMsg();
        Map map = response.getHr();
        if (status != 0 || map == null) { // 处理错误
            if (callback != null) {
                notifyResult(callback, status, msg, null);
            }
            return;
        }

        int result = MessageUtil.getInt(map, "result");
        String reason = MessageUtil.getString(map, "reason");
        if (result == 0) {
            List<Map> list = MessageUtil.getList(map, "info");
            List<GroupInfo> group_list = new ArrayList<>();
            for (Map g : list) {
                Logger.debug(tag, "获取的群组招募的列表:" + g);
                GroupInfo group = new GroupInfo();
                group.setGroup_uid(MessageUtil.getInt(g, "group_uid"));
                group.setGroup_id(MessageUtil.getInt(g, "group_id"));
                group.setLogo(MessageUtil.getString(g, "logo"));
                group.setGroup_name(MessageUtil.getString(g, "group_name"));
                group.setSummary(MessageUtil.getString(g, "summary"));
                group.setBar(MessageUtil.getInt(g, "bar"));
                group.setOwner(MessageUtil.getInt(g, "owner"));
                group.setLevel(MessageUtil.getInt(g, "level"));
                group.setCreate_time(MessageUtil.getString(g, "create_time"));
                group_list.add(group);
            }
            if (callback != null) {
                notifyResult(callback, 0, null, group_list);
            }
        } else {
            if (callback != null) {
                notifyResult(callback, result, getErrorMessage(result), null);
            }
        }
    }

    @Override
    public boolean isGroupVisible(int guid) {
        boolean visible = false;
        // Linear scan of the joined list by uid, without its lock; groups kept only in groupsById
        // are not visible.
        for (GroupInfo groupInfo : groups) {
            if (groupInfo.getGroup_uid() == guid) {
                visible = true;
                break;
            }
        }
        return visible;
    }

    public String getErrorMessage(int errorCode) {
        String msg = null;
        // Known negative server codes map to fixed user-facing texts. Any other code, including 0,
        // becomes the word code followed by the number; for example, -200 gives code -200.
        switch (errorCode) {
            case -123:
                msg = "战队群不能招募";
                break;
            case -122:
                msg = "战队群不能解散";
                break;
            case -121:
                msg = "战队群不能加群";
                break;
            case -120:
                msg = "战队群不能退群或踢人";
                break;
            case -119:
                msg = "群主不能退群";
                break;
            case -118:
                msg = "没有申请/邀请信息";
                break;
            case -117:
                msg = "入群失败";
                break;
            case -116:
                msg = "消息接口失败";
                break;
            case -115:
                msg = "群不允许成员申请加入";
                break;
            case -114:
                msg = "成员上限";
                break;
            case -113:
                msg = "重复加群";
                break;
            case -112:
                msg = "群上限";
                break;
            case -111:
                msg = "获取用户最大群数失败";
                break;
            case -110:
                msg = "数据库操作失败";
                break;
            case -109:
                msg = "该用户不存在";
                break;
            case -108:
                msg = "群身份成员上限";
                break;
            case -107:
                msg = "权限不足";
                break;
            case -106:
                msg = "小组接口失败";
                break;
            case -105:
                msg = "不能包含敏感信息";
                break;
            case -104:
                msg = "群名不合法";
                break;
            case -103:
                msg = "不是成员";
                break;
            case -102:
                msg = "该群不存在";
                break;
            case -101:
                msg = "参数不合法";
                break;
            case -1:
                msg = "服务器异常";
                break;

        }

        if (TextUtils.isEmpty(msg)) {
            msg = String.format("code %d", errorCode);
        }

        return msg;
    }

    @Override
    public void uploadAvatar(String avatarPath, ResultCallback3<String> callback) {
        Logger.info(tag, "start update avatar avatarPath = " + avatarPath);

        // Files larger than 204800 bytes are loaded as a scaled JPEG and those bytes are uploaded,
        // while smaller files go up from the path. For example, a 300 KB file takes the scaled
        // path. GroupAvatarUploadCallback is given to the handler, and the returned task id ties
        // the caller's callback to the upload through addCallback.
        File file = new File(avatarPath);
        FileUploadHandler handler;
        GroupAvatarUploadCallback syncCallback = new GroupAvatarUploadCallback(this);
        if (file.length() > 200 * 1024) {
            byte[] data = BitmapUtil.loadScaledJpeg(avatarPath);
            handler = new FileUploadHandler(avatarPath, 1, data, syncCallback);
        } else {
            handler = new FileUploadHandler(avatarPath, 1, syncCallback);
        }
        int taskId = handler.startUpload();

        if (callback != null) {
            addCallback(taskId, callback);
        }
    }

    @Override
    public void fetchGroupTotal(ResultCallback3<Integer> callback) {
        sendRpcRequest3((short) 4, "groups.my_fans_group", new ArrayMap(), callback);
    }

    /**
     * Reports the fans-group uid from groupuid. Each failure path reports -1 as the value, with
     * the transport message or the server reason.
     */
    private void onGetMyFansGroup(RpcResponse response, Object context, ResultCallback3<Integer> callback) {
        int status = response.getStatus();
        String msg = response.getMsg();
        Map map = response.getHr();
        if (status != 0 || map == null) { // 处理错误
            if (callback != null) {
                notifyResult(callback, status, msg, -1);
            }
            return;
        }

        int result = MessageUtil.getInt(map, "result");
        String reason = MessageUtil.getString(map, "reason");
        if (result == 0) {
            int args = MessageUtil.getInt(map, "groupuid");
            // 成功
            if (callback != null) {
                notifyResult(callback, 0, null, args);
            }
        } else {
            if (callback != null) {
                notifyResult(callback, result, reason, -1);
            }
        }
    }

    @Override
    public void fetchGroupCounts(int guid, ResultCallback3<Integer> callback) {
        ArrayMap arrayMap = new ArrayMap();
        arrayMap.put("groupuid",guid);
        sendRpcRequest3((short) 4, "groups.set_fans_group", arrayMap, callback);
    }

    /**
     * Success reports 0. The TYPE_ON_UPDATE_FANS_GROUP event is posted inside the callback check,
     * so it goes out only when a callback was given.
     */
    private void onSetFansGroup(RpcResponse response, Object context, ResultCallback3<Integer> callback) {
        int status = response.getStatus();
        String msg = response.getMsg();
        Map map = response.getHr();
        if (status != 0 || map == null) { // 处理错误
            if (callback != null) {
                notifyResult(callback, status, msg, -1);
            }
            return;
        }

        int result = MessageUtil.getInt(map, "result");
        String reason = MessageUtil.getString(map, "reason");
        if (result == 0) {
            // 成功
            if (callback != null) {
                notifyResult(callback, 0, null, 0);

                EventData2 evt = new EventData2();
                EventBus.getInstance().post("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_UPDATE_FANS_GROUP", evt);
            }
        } else {
            if (callback != null) {
                notifyResult(callback, result, reason, -1);
            }
        }
    }

    /**
     * The reply map, possibly null, is passed through on every path. Failures use the transport
     * message or the server reason rather than getErrorMessage.
     */
    private void onJoinFansGroup(RpcResponse response, Object context, ResultCallback3<Map> callback) {

        int status = response.getStatus();
        String msg = response.getMsg();
        Map map = response.getHr();
        if (status != 0 || map == null) { // 处理错误
            if (callback != null) {
                notifyResult(callback, status, msg, map);
            }
            return;
        }

        int result = MessageUtil.getInt(map, "result");
        String reason = MessageUtil.getString(map, "reason");
        if (result == 0) {
            // 成功
            if (callback != null) {
                if (callback != null) {
                    notifyResult(callback, 0, null, map);
                }
            }
        } else {
            if (callback != null) {
                notifyResult(callback, result, reason, map);
            }
        }
    }

    @Override
    public void fetchGroupCount(ResultCallback3<Integer> callback) {
        sendRpcRequest3((short) 4, "groups.get_recruit_groups_num", new ArrayMap(), callback);
    }

    /**
     * Reports the total count on success and -1 on any failure.
     */
    private void onGetRecruitGroupsNum(RpcResponse response, Object context, ResultCallback3<Integer> callback) {

        int status = response.getStatus();
        String msg = response.getMsg();
        Map map = response.getHr();
        if (status != 0 || map == null) { // 处理错误
            if (callback != null) {
                notifyResult(callback, status, msg, -1);
            }
            return;
        }

        int result = MessageUtil.getInt(map, "result");
        String reason = MessageUtil.getString(map, "reason");
        if (result == 0) {
            int args = MessageUtil.getInt(map, "total");
            // 成功
            if (callback != null) {
                notifyResult(callback, 0, null, args);
            }
        } else {
            if (callback != null) {
                notifyResult(callback, result, reason, -1);
            }
        }
    }

    @Override
    public void onComplete() {
        // Registers this instance with ServiceLocator only after BaseManager has completed.
        super.onComplete();
        ServiceLocator.register(this);
    }

    @Override
    public void removeGroupMember(int guid, int uid) {
        // Stores the current time for uid in a JSON object kept in preferences. The key is the
        // group uid and the current user's uid joined by an underscore, and the object maps member
        // uid strings to System.currentTimeMillis() values, holding at most five entries.
        String key = String.format("%d_%d", guid, ServiceLocator.get(UserManager.class).getCurrentUid());
        PreferenceStore store = PreferenceStore.getInstance(CocoCoreApplication.getAppContext());
        String json = store.getString(key, "");

        JSONObject jsonObject = new JSONObject();
        try {
            Map<String, Long> map;
            if (TextUtils.isEmpty(json)) {
                map = new HashMap<>();
                map.put(String.valueOf(uid), System.currentTimeMillis());
            } else {
                map = JsonUtils.toMap(new JSONObject(json));
                if (!map.containsKey(String.valueOf(uid))) {
                    // A new uid arriving when five entries already exist first evicts the entry
                    // with the smallest timestamp. Example: times 10, 20, 30, 40 and 50 plus a new
                    // uid drops the one at 10. An existing uid just gets a fresh timestamp.
                    if (map.size() >= 5) {
                        String remove_uid = null;
                        long remove_time = 0;
                        for (Map.Entry<String, Long> entry : map.entrySet()) {
                            if (remove_time == 0) {
                                remove_time = entry.getValue();
                                remove_uid = entry.getKey();
                            } else {
                                if (entry.getValue() < remove_time) {
                                    remove_time = entry.getValue();
                                    remove_uid = entry.getKey();
                                }
                            }
                        }
                        map.remove(remove_uid);
                        map.put(String.valueOf(uid), System.currentTimeMillis());
                    } else {
                        map.put(String.valueOf(uid), System.currentTimeMillis());
                    }
                } else {
                    map.put(String.valueOf(uid), System.currentTimeMillis());
                }
            }

            // The map is copied into a new JSONObject and the whole object is rewritten; any
            // failure is printed and nothing is saved.
            for (Map.Entry<String, Long> entry : map.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }

            store.putString(key, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Map<String, Long> getRecentMemberTimes(int guid) {
        // Reads the map removeGroupMember writes for this group and the current user, for example
        // key 12_34 for group 12 and user 34. Returns null when nothing is stored or the JSON does
        // not parse.
        String key = String.format("%d_%d", guid, ServiceLocator.get(UserManager.class).getCurrentUid());

        PreferenceStore store = PreferenceStore.getInstance(CocoCoreApplication.getAppContext());
        String json = store.getString(key, "");
        Map<String, Long> responseMap = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                responseMap = JsonUtils.toMap(new JSONObject(json));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return responseMap;
    }
}
