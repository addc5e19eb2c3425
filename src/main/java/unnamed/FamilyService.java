/*
 * Runs the family feature by sending RPC requests for app id 4 under "family.*" function names and
 * turning each reply into model objects that reach a ResultCallback3. Request methods send a
 * parameter map through sendRpcRequest3 or sendRpcRequest2. onRpcResponse then routes the reply by
 * function name to a handler, and the handler calls notifyResult. Two pieces of state are shared
 * across calls: familyInfo caches the current user's family, and contribution caches the shop
 * balance. Handlers and event-bus listeners update or reset these. onRegistered and onUnregistered
 * attach and detach the three listeners as a pair.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Most handlers resolve a reply in two stages. The transport status and message come first. When
 * that status is 0, they are replaced by the "result" code and message from the reply map, and a
 * payload is built only if that inner code is also 0. For example, a transport status of 0 with an
 * inner result of 5 reaches the callback as code 5 with no payload.
 */
public class FamilyService extends BaseManager implements AnnouncementApi {
    /**
     * Starts as an empty FamilyInfo and is never set to null by the code here.
     * onGetFamilyInfoResponse replaces it when the reply says the user is a member, and
     * clearFamilyState swaps in a fresh empty object. Callers of currentItem receive this same
     * instance.
     */
    private FamilyInfo familyInfo = new FamilyInfo();
    /**
     * Only onShopUiResponse writes this value, and itemCount reads it. It stays 0 until a shop_ui
     * reply succeeds. onBuyResponse posts the new balance on the event bus but does not write this
     * field.
     */
    public int contribution;

    /**
     * These listeners are held in fields so that onUnregistered can pass the very instances that
     * onRegistered attached to the event bus.
     */
    private EventListener kickedListener = new ClearFamilyOnKickListener(this);
    private EventListener disbandFamilyListener = new ClearFamilyOnDisbandListener(this);
    private EventListener exitFamilyListener = new ClearFamilyOnExitListener(this);

    @Override
    public void onRpcResponse(RpcResponse response, Object extras, final ResultCallback3 callback) {
        short appid = response.getAppId();
        String fn = response.getFn();
        Logger.debug(tag, "handleRpcResponse(): appid=%d, fn=%s", Integer.valueOf(appid), fn);
        // The short app id is widened and compared with 4, the value every request method in this
        // class sends as (short) 4.
        if (!TextUtils.isEmpty(fn) && response.getAppId() == 4) {
            if (fn.equals("family.create_family")) {
                onCreateFamilyResponse(response, callback);
                return;
            } else if (fn.equals("family.apply_join")) {
                onApplyJoinResponse(response, callback);
                return;
            } else if (fn.equals("family.get_family_info")) {
                onGetFamilyInfoResponse(response, callback);
                return;
            } else if (fn.equals("family.update_family_info")) {
                onUpdateFamilyInfoResponse(response, callback);
                return;
            } else if (fn.equals("family.add_post")) {
                onSimpleResponse(response, callback);
                return;
            } else if (fn.equals("family.del_post")) {
                onSimpleResponse(response, callback);
                return;
            } else if (fn.equals("family.post_list")) {
                onPostListResponse(response, callback);
                return;
            } else if (fn.equals("family.family_guard")) {
                onFamilyGuardResponse(response, callback);
                return;
            } else if (fn.equals("family.list")) {
                onFamilyListResponse(response, callback);
                return;
            } else if (fn.equals("family.disband")) {
                onDisbandResponse(response, callback);
                return;
            } else if (fn.equals("family.search")) {
                onSearchFamilyResponse(response, callback);
                return;
            } else if (fn.equals("family.pray_info")) {
                onPrayInfoResponse(response, callback);
                return;
            } else if (fn.equals("family.family_lv_info")) {
                onFamilyLevelInfoResponse(response, callback);
                return;
            } else if (fn.equals("family.pray")) {
                onPrayInfoResponse(response, callback);
                return;
            } else if (fn.equals("family.operate_apply")) {
                onSimpleResponse(response, callback);
                return;
            } else if (fn.equals("family.invite_join")) {
                onSimpleResponse(response, callback);
                return;
            } else if (fn.equals("family.operate_invite")) {
                onSimpleResponse(response, callback);
                return;
            } else if (fn.equals("family.bind_member_room")) {
                onSimpleResponse(response, callback);
                return;
            } else if (fn.equals("family.unbind_member_room")) {
                onSimpleResponse(response, callback);
                return;
            } else if (fn.equals("family.get_user_family")) {
                // Only this function uses extras. It carries the Integer uid that fetchItemOwner
                // attached to the request.
                onGetUserFamilyResponse(response, extras, callback);
                return;
            } else if (fn.equals("family.resign_vice_leader")) {
                onResignViceLeaderResponse(response, callback);
                return;
            } else if (fn.equals("family.resign_leader")) {
                onResignLeaderResponse(response, callback);
                return;
            } else if (fn.equals("family.read_post")) {
                onReadPostResponse(response, callback);
                return;
            } else if (fn.equals("family.member_room_info")) {
                onMemberRoomInfoResponse(response, callback);
                return;
            } else if (fn.equals("family.quit_family")) {
                onQuitFamilyResponse(response, callback);
                return;
            } else if (fn.equals("family.family_event")) {
                onFamilyEventResponse(response, callback);
                return;
            } else if (fn.equals("family.update_mem_status")) {
                onUpdateMemStatusResponse(response, callback);
                return;
            } else if (fn.equals("family.kick_members")) {
                onSimpleResponse(response, callback);
                return;
            } else if (fn.equals("family.shop_ui")) {
                onShopUiResponse(response, callback);
                return;
            } else if (fn.equals("family.buy")) {
                onBuyResponse(response, callback);
                return;
            } else if (fn.equals("family.create_require")) {
                onCreateRequireResponse(response, callback);
                return;
            }
            // This point is reached by an unlisted "family." function name. No callback fires, so
            // a caller waiting on such a request gets no answer.
            return;
        }
        return;
    }

    /**
     * Unlike the other handlers, this one keeps the transport message rather than reading a reason
     * from the map. On full success it hands back the raw reply map, so the caller reads the
     * fields itself. For example, a transport status of 0 with result 0 delivers code 0 with the
     * map, while a transport status of 2 delivers code 2 with no payload.
     */
    private void onCreateRequireResponse(RpcResponse response, ResultCallback3 callback) {
        int status = response.getStatus();
        String msg = response.getMsg();
        if (status == 0) {
            Map hr = response.getHr();
            int result = MapReader.getInt(hr, "result");
            // A non-zero result inside a successful reply reaches the callback without the map.
            if (result == 0) {
                notifyResult(callback, result, msg, hr);
            } else {
                notifyResult(callback, result, msg, null);
            }
        } else {
            notifyResult(callback, status, msg, null);
        }
    }

    /**
     * The reply carries no payload for the callback. The inner result code and the text under the
     * "resaon" key, the same key onShopUiResponse reads, become the code and message.
     */
    private void onBuyResponse(RpcResponse response, ResultCallback3 callback) {
        int status = response.getStatus();
        String msg = response.getMsg();
        if (status == 0) {
            Map hr = response.getHr();
            status = MapReader.getInt(hr, "result");
            msg = MapReader.getString(hr, "resaon");
            if (status == 0) {
                // The new balance reaches other code only through this event, posted as an Integer
                // and only when the inner result is 0.
                EventBus.getInstance().post("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_GET_CURRENT_CONTRIBUTION", Integer.valueOf(MapReader.getInt(hr, "contribution")));
            }
        }
        notifyResult(callback, status, msg, null);
    }

    /**
     * Returns the balance cached by the last successful shop_ui reply, or 0 if none has arrived.
     */
    @Override
    public int itemCount() {
        return this.contribution;
    }

    @Override
    public void fetchAllItems(ResultCallback3<Map> callback) {
        sendRpcRequest3((short) 4, "family.create_require", new HashMap(), callback);
    }

    /**
     * Builds a ShopData only when both the transport status and the inner result are 0; otherwise
     * the callback receives null. Each goods entry is mapped field by field: goods_info becomes
     * the name, need becomes the level, buy_times the score and guard_lv the rank. A missing or
     * empty goods_list leaves an empty, non-null list on the ShopData.
     */
    private void onShopUiResponse(RpcResponse response, ResultCallback3 callback) {
        int status = response.getStatus();
        String msg = response.getMsg();
        ShopData shopData = null;
        if (status == 0) {
            Map hr = response.getHr();
            status = MapReader.getInt(hr, "result");
            msg = MapReader.getString(hr, "resaon");
            if (status == 0) {
                shopData = new ShopData();
                shopData.setContribution(MapReader.getInt(hr, "contribution"));
                shopData.setGuardLv(MapReader.getInt(hr, "guard_lv"));
                // The field is written before the event goes out. The event then carries the same
                // contribution value read again from the map.
                this.contribution = shopData.getContribution();
                EventBus.getInstance().post("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_GET_CURRENT_CONTRIBUTION", Integer.valueOf(MapReader.getInt(hr, "contribution")));
                List<GoodsInfo> list = new ArrayList();
                List goodslist = MapReader.getList(hr, "goods_list");
                if (goodslist != null && goodslist.size() > 0) {
                    Iterator it = goodslist.iterator();
                    while (it.hasNext()) {
                        // Each element of goods_list is cast to Map, so an element of another type
                        // would throw ClassCastException and stop the whole reply.
                        Map hr2 = (Map) it.next();
                        GoodsInfo goodsInfo = new GoodsInfo();
                        goodsInfo.setId(MapReader.getInt(hr2, "goods_id"));
                        goodsInfo.setName(MapReader.getString(hr2, "goods_info"));
                        goodsInfo.setIconUrl(MapReader.getString(hr2, "icon"));
                        goodsInfo.setLevel(MapReader.getInt(hr2, "need"));
                        goodsInfo.setScore(MapReader.getInt(hr2, "buy_times"));
                        goodsInfo.setRank(MapReader.getInt(hr2, "guard_lv"));
                        list.add(goodsInfo);
                    }
                }
                shopData.setGoodsList(list);
            }
        }
        notifyResult(callback, status, msg, shopData);
    }

    /**
     * Shared by the pray_info and pray replies, so both deliver the same RoomStats shape. The
     * fields are placed by position rather than by name: pray_count goes into level,
     * max_pray_count into rank, family_contribution into coins and personal_contribution into
     * gems. The payload is null unless both codes are 0.
     */
    private void onPrayInfoResponse(RpcResponse response, ResultCallback3 callback) {
        int status = response.getStatus();
        String msg = response.getMsg();
        RoomStats rs = null;
        if (status == 0) {
            Map hr = response.getHr();
            status = MapReader.getInt(hr, "result");
            msg = MapReader.getString(hr, "reason");
            if (status == 0) {
                rs = new RoomStats();
                rs.setTitle(MapReader.getString(hr, "item_name"));
                rs.setScore(MapReader.getInt(hr, "item_num"));
                rs.setLevel(MapReader.getInt(hr, "pray_count"));
                rs.setRank(MapReader.getInt(hr, "max_pray_count"));
                rs.setCoins(MapReader.getInt(hr, "family_contribution"));
                rs.setGems(MapReader.getInt(hr, "personal_contribution"));
            }
        }
        notifyResult(callback, status, msg, rs);
    }

    /**
     * Copies the level-info fields one to one into a FamilyLevelInfo. The result is null whenever
     * the transport status or the inner result is non-zero.
     */
    private void onFamilyLevelInfoResponse(RpcResponse response, ResultCallback3 callback) {
        int status = response.getStatus();
        String msg = response.getMsg();
        FamilyLevelInfo fl = null;
        if (status == 0) {
            Map hr = response.getHr();
            status = MapReader.getInt(hr, "result");
            msg = MapReader.getString(hr, "reason");
            if (status == 0) {
                fl = new FamilyLevelInfo();
                fl.setIcon(MapReader.getString(hr, "icon"));
                fl.setMaintainCost(MapReader.getInt(hr, "maintain_cost"));
                fl.setPrayCount(MapReader.getInt(hr, "pray_count"));
                fl.setContribution(MapReader.getInt(hr, "contribution"));
                fl.setLevelUpNeed(MapReader.getInt(hr, "level_up_need"));
                fl.setCurrentLv(MapReader.getInt(hr, "current_lv"));
                fl.setMyContribution(MapReader.getInt(hr, "my_contribution"));
                fl.setCurContribution(MapReader.getInt(hr, "cur_contribution"));
            }
        }
        notifyResult(callback, status, msg, fl);
    }

    /**
     * Used for every request whose caller only needs success or failure. The payload is always
     * null. With a transport status of 0 and result 3, the callback gets 3 and the server's
     * reason. With a non-zero transport status, it gets that status and the transport message
     * unchanged.
     */
    private void onSimpleResponse(RpcResponse response, ResultCallback3 callback) {
        int status = response.getStatus();
        String msg = response.getMsg();
        if (status == 0) {
            Map hr = response.getHr();
            status = MapReader.getInt(hr, "result");
            msg = MapReader.getString(hr, "reason");
        }
        notifyResult(callback, status, msg, null);
    }

    /**
     * Produces a GuardInfo holding the guard level and the two bonus values, or null when either
     * code is non-zero.
     */
    private void onFamilyGuardResponse(RpcResponse response, ResultCallback3 callback) {
        int status = response.getStatus();
        String msg = response.getMsg();
        GuardInfo giftInfo = null;
        if (status == 0) {
            Map hr = response.getHr();
            status = MapReader.getInt(hr, "result");
            msg = MapReader.getString(hr, "reason");
            if (status == 0) {
                giftInfo = new GuardInfo();
                giftInfo.setGuardLv(MapReader.getInt(hr, "guard_lv"));
                giftInfo.setGoldBonus(MapReader.getInt(hr, "gold_bonus"));
                giftInfo.setHonorBonus(MapReader.getInt(hr, "honor_bonus"));
            }
        }
        notifyResult(callback, status, msg, giftInfo);
    }

    /**
     * Unlike most handlers, this one never passes null. A failure or an empty post_list yields an
     * empty list. Nickname and head URL are filled only when the entry has a uinfo map.
     */
    private void onPostListResponse(RpcResponse response, ResultCallback3 callback) {
        int status = response.getStatus();
        String msg = response.getMsg();
        // The list is created before the status checks, which is why failures still deliver an
        // empty list instead of null.
        List<FamilyPostInfo> announcementList = new ArrayList();
        if (status == 0) {
            Map hr = response.getHr();
            status = MapReader.getInt(hr, "result");
            msg = MapReader.getString(hr, "reason");
            if (status == 0) {
                List<Map> messageList = MapReader.getList(hr, "post_list");
                if (messageList != null && messageList.size() > 0) {
                    for (Map hr2 : messageList) {
                        FamilyPostInfo announcementItem = new FamilyPostInfo();
                        announcementItem.setId(MapReader.getString(hr2, "id"));
                        announcementItem.setContent(MapReader.getString(hr2, "content"));
                        announcementItem.setPublishUid(MapReader.getInt(hr2, "openner_uid"));
                        announcementItem.setPublishTime(MapReader.getString(hr2, "open_time"));
                        announcementItem.setTitle(MapReader.getString(hr2, "title"));
                        Map uinfo = MapReader.getMap(hr2, "uinfo");
                        if (uinfo != null) {
                            announcementItem.setNickName(MapReader.getString(uinfo, "nickname"));
                            announcementItem.setHeadUrl(MapReader.getString(uinfo, "headimgurl"));
                        }
                        announcementList.add(announcementItem);
                    }
                }
            }
        }
        notifyResult(callback, status, msg, announcementList);
    }

    /**
     * Answers with a FamilyInfo that says whether the requested user is in a family, or with null
     * when parseRpcResult reports a non-zero code. There is one exception. When the user asked
     * about is the signed-in user and the family uid is positive, this method answers nothing
     * itself. It sends get_family_info with the same callback instead, so onGetFamilyInfoResponse
     * delivers the full record and may refresh the cache.
     */
    private void onGetUserFamilyResponse(RpcResponse response, Object extras, ResultCallback3 callback) {
        boolean inFamily = false;
        RpcResult result = parseRpcResult(response);
        // This local shadows the cached field, so this handler never writes the service's own
        // familyInfo.
        FamilyInfo familyInfo = null;
        // The cast relies on fetchItemOwner having passed an Integer as extras; a null extras
        // would throw here.
        int uid = ((Integer) extras).intValue();
        if (result.code == 0) {
            Map hr = response.getHr();
            familyInfo = new FamilyInfo();
            // Only an in_family value of exactly 1 counts as membership. Any other value produces
            // a FamilyInfo with inFamily false and no family fields.
            if (MapReader.getInt(hr, "in_family") == 1) {
                inFamily = true;
            }
            familyInfo.setInFamily(inFamily);
            if (familyInfo.isInFamily()) {
                Map fi = MapReader.getMap(hr, "family_info");
                familyInfo.setFamilyUid(MapReader.getInt(fi, "family_uid"));
                // For the current user, load the full family info instead
                if (familyInfo.getFamilyUid() > 0 && uid == ServiceLocator.get(UserService.class).getUid()) {
                    // The return skips the notifyResult below, because the get_family_info reply
                    // will call the same callback later.
                    removeItem(familyInfo.getFamilyUid(), callback);
                    return;
                }
                familyInfo.setFamilyId(MapReader.getInt(fi, "family_id"));
                familyInfo.setFamilyName(MapReader.getString(fi, "family_name"));
                familyInfo.setLogo(MapReader.getString(fi, "logo"));
                familyInfo.setCurMemNum(MapReader.getInt(fi, "cur_mem_num"));
                familyInfo.setMaxMemNum(MapReader.getInt(fi, "max_mem_num"));
                familyInfo.setSlogan(MapReader.getString(fi, "slogan"));
                familyInfo.setSummary(MapReader.getString(fi, "summary"));
                familyInfo.setCreateTime(MapReader.getString(fi, "create_time"));
                familyInfo.setLevel(MapReader.getInt(fi, "family_lv"));
            }
        }
        notifyResult(callback, result.code, result.msg, familyInfo);
    }

    /**
     * Always delivers a FamilyInfo object, never null. On failure it is the empty object created
     * here. When the reply says is_member is 1, the parsed object also becomes the cached
     * familyInfo, so the caller and the service share one instance.
     */
    private void onGetFamilyInfoResponse(RpcResponse response, ResultCallback3 callback) {
        int status = response.getStatus();
        String msg = response.getMsg();
        FamilyInfo data = new FamilyInfo();
        if (status == 0) {
            Map hr = response.getHr();
            status = MapReader.getInt(hr, "result");
            msg = MapReader.getString(hr, "reason");
            if (status == 0) {
                data.setFamilyId(MapReader.getInt(hr, "family_id"));
                data.setFamilyUid(MapReader.getInt(hr, "family_uid"));
                data.setFamilyName(MapReader.getString(hr, "family_name"));
                data.setLogo(MapReader.getString(hr, "logo"));
                data.setCurMemNum(MapReader.getInt(hr, "cur_mem_num"));
                data.setSlogan(MapReader.getString(hr, "slogan"));
                data.setSummary(MapReader.getString(hr, "summary"));
                data.setCreateTime(MapReader.getString(hr, "create_time"));
                data.setVerifyMode(MapReader.getInt(hr, "verify_mode"));
                data.setMemStatus(MapReader.getInt(hr, "mem_status"));
                data.setBackground(MapReader.getString(hr, "background"));
                // The owner uid is set before the member loop runs, because the loop compares each
                // member's uid against it to copy the owner's nickname and head image.
                data.setOwnerUid(MapReader.getInt(hr, "owner"));
                data.setOwnerId(MapReader.getString(hr, "owner_id"));
                data.setRenameAllowed(MapReader.getInt(hr, "rename_allowed"));
                data.setLevel(MapReader.getInt(hr, "family_lv"));
                data.setMaxMemNum(MapReader.getInt(hr, "max_mem_num"));
                int isMember = MapReader.getInt(hr, "is_member");
                data.setContribution(MapReader.getInt(hr, "contribution"));
                data.setNextLvContribution(MapReader.getInt(hr, "next_lv_contribution"));
                List<Map> memberList = MapReader.getList(hr, "member_list");
                // The member list is set only when at least one member is present. With none, the
                // FamilyInfo keeps whatever list it was constructed with.
                if (memberList != null && memberList.size() > 0) {
                    ArrayList<GuildMember> family_member_list = new ArrayList();
                    for (Map hr2 : memberList) {
                        GuildMember familyMemberInfo = new GuildMember();
                        int uid = MapReader.getInt(hr2, "mem_uid");
                        int mem_status = MapReader.getInt(hr2, "mem_status");
                        familyMemberInfo.setMemberUid(uid);
                        familyMemberInfo.setJoinTime(MapReader.getString(hr2, "join_time"));
                        familyMemberInfo.setTitle(MapReader.getInt(hr2, "title"));
                        familyMemberInfo.setMemStatus(mem_status);
                        Map uinfo = MapReader.getMap(hr2, "uinfo");
                        familyMemberInfo.setHeadImgUrl(MapReader.getString(uinfo, "headimgurl"));
                        familyMemberInfo.setNickName(MapReader.getString(uinfo, "nickname"));
                        familyMemberInfo.setMemberId(MapReader.getString(uinfo, "id"));
                        // If the owner is absent from member_list, the owner name and image stay
                        // unset.
                        if (data.getOwnerUid() == uid) {
                            data.setOwnerName(familyMemberInfo.getNickName());
                            data.setOwnerImg(familyMemberInfo.getHeadImgUrl());
                        }
                        family_member_list.add(familyMemberInfo);
                    }
                    data.setFamilyMemberInfoList(family_member_list);
                }
                Map post_hr = MapReader.getMap(hr, "post");
                // A post is attached only when the "post" map exists and holds entries, so an
                // empty map leaves the FamilyInfo without a post.
                if (post_hr != null && post_hr.size() > 0) {
                    FamilyPostInfo a = new FamilyPostInfo();
                    a.setId(MapReader.getString(post_hr, "id"));
                    a.setContent(MapReader.getString(post_hr, "content"));
                    a.setPublishUid(MapReader.getInt(post_hr, "openner_uid"));
                    a.setPublishTime(MapReader.getString(post_hr, "open_time"));
                    a.setTitle(MapReader.getString(post_hr, "title"));
                    a.setHasRead(MapReader.getInt(post_hr, "state"));
                    Map uifo = MapReader.getMap(post_hr, "uinfo");
                    if (uifo != null) {
                        a.setNickName(MapReader.getString(uifo, "nickname"));
                        a.setHeadUrl(MapReader.getString(uifo, "headimgurl"));
                    }
                    data.setFamilyPostInfo(a);
                }
                // Unlike the member list, the room list is always set, possibly to an empty list.
                // The fields are placed by position rather than by name: room_id goes into status,
                // owner_uid into flags and sub_kind into sort order.
                ArrayList<Map> bindList = MapReader.getList(hr, "bind_room_info");
                ArrayList<FamilyRoomInfo> familyRoomInfos = new ArrayList();
                if (bindList != null) {
                    Iterator it = bindList.iterator();
                    while (it.hasNext()) {
                        Map binder_hr = (Map) it.next();
                        FamilyRoomInfo familyRoomInfo = new FamilyRoomInfo();
                        familyRoomInfo.setHeadUrl(MapReader.getString(binder_hr, "headimgurl"));
                        familyRoomInfo.setOwnerName(MapReader.getString(binder_hr, "nickname"));
                        familyRoomInfo.setRoomId(MapReader.getString(binder_hr, "rid"));
                        familyRoomInfo.setStatus(MapReader.getInt(binder_hr, "room_id"));
                        familyRoomInfo.setTitle(MapReader.getString(binder_hr, "title"));
                        familyRoomInfo.setFlags(MapReader.getInt(binder_hr, "owner_uid"));
                        familyRoomInfo.setMemberNum(MapReader.getInt(binder_hr, "member_num"));
                        familyRoomInfo.setSortOrder(MapReader.getInt(binder_hr, "sub_kind"));
                        familyRoomInfos.add(familyRoomInfo);
                    }
                }
                data.setFamilyRoomInfoList(familyRoomInfos);
                // The group uid stored here is what clearFamilyState later uses to delete the
                // local group rows.
                Map group_info = MapReader.getMap(hr, "group_info");
                if (group_info != null) {
                    GroupInfo groupInfo = new GroupInfo();
                    groupInfo.setLogo(MapReader.getString(group_info, "logo"));
                    groupInfo.setGroup_name(MapReader.getString(group_info, "group_name"));
                    groupInfo.setCur_mem_num(MapReader.getInt(group_info, "cur_mem_num"));
                    groupInfo.setGroup_uid(MapReader.getInt(group_info, "group_uid"));
                    data.setFamilyGroupInfo(groupInfo);
                }
                // Only a member's record replaces the cache and triggers the unread-message check
                // event, which carries a null payload. For a non-member the returned object is
                // flagged out of family and the existing cache is left untouched.
                if (isMember == 1) {
                    this.familyInfo = data;
                    this.familyInfo.setInFamily(true);
                    EventBus.getInstance().post("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_CHECK_HAS_FAMILY_UNREAD_MSG", null);
                } else {
                    data.setInFamily(false);
                }
            }
        }
        notifyResult(callback, status, msg, data);
    }

    /**
     * Reads the group uid from the old cached record before that record is replaced, since the
     * fresh FamilyInfo has no group info. A group uid of 0 or below skips the DAO delete. The
     * clear-unread event always follows, with a null payload.
     */
    final void clearFamilyState() {
        if (familyInfo.getFamilyGroupInfo() != null) {
            int uid = familyInfo.getFamilyGroupInfo().getGroup_uid();
            if (uid > 0) {
                ServiceLocator.get(GroupMemberDao.class).deleteGroup(uid);
            }
        }
        familyInfo = new FamilyInfo();
        EventBus.getInstance().post("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_CLEAR_FAMILY_UNREAD_MSG", null);
    }

    @Override
    protected void onRegistered() {
        EventBus.getInstance().register("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_BE_KICK", kickedListener);
        EventBus.getInstance().register("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_FAMILY_DISBAND", disbandFamilyListener);
        EventBus.getInstance().register("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_EXIT_FAMILY", exitFamilyListener);
    }

    @Override
    protected void onUnregistered() {
        EventBus.getInstance().unregister("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_BE_KICK", kickedListener);
        EventBus.getInstance().unregister("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_FAMILY_DISBAND", disbandFamilyListener);
        EventBus.getInstance().unregister("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_EXIT_FAMILY", exitFamilyListener);
    }

    @Override
    public void updateItem(String familyName, String logo, String slogan, String summary, String background, ResultCallback3<Integer> callback) {
        Map map = new HashMap();
        map.put("family_name", familyName);
        if (!TextUtils.isEmpty(logo)) {
            map.put("logo", logo);
        }
        if (!TextUtils.isEmpty(slogan)) {
            map.put("slogan", slogan);
        }
        map.put("summary", summary);
        if (!TextUtils.isEmpty(background)) {
            map.put("background", background);
        }
        sendRpcRequest3((short) 4, "family.create_family", map, callback);
    }

    /**
     * The callback receives the family uid, which is -1 when the transport fails. The join event
     * is decided by family_uid being positive, read regardless of the inner result. The group-info
     * event fires whenever the reply holds a group_info map; it wraps the map in a
     * FamilyGroupInfoEvent with 0 as its first argument.
     */
    private void onCreateFamilyResponse(RpcResponse response, ResultCallback3<Integer> callback) {
        int status = response.getStatus();
        String msg = response.getMsg();
        int familyUid = -1;
        if (status == 0) {
            Map map = response.getHr();
            status = MapReader.getInt(map, "result");
            msg = MapReader.getString(map, "reason");
            familyUid = MapReader.getInt(map, "family_uid");
            if (familyUid > 0) {
                EventData2 data = new EventData2();
                EventBus.getInstance().post("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_JOIN_FAMILY", data);
            }
            Map group_info = MapReader.getMap(map, "group_info");
            if (group_info != null) {
                FamilyGroupInfoEvent gInfoEvent = new FamilyGroupInfoEvent(0, group_info);
                EventBus.getInstance().post("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_GET_FAMILY_GROUP_INFO", gInfoEvent);
            }
        }
        notifyResult(callback, status, msg, Integer.valueOf(familyUid));
    }

    @Override
    public void fetchItemOwner(int uid, ResultCallback3<FamilyInfo> callback) {
        Map map = new HashMap();
        map.put("req_uid", Integer.valueOf(uid));
        sendRpcRequest2((short) 4, "family.get_user_family", map, callback, Integer.valueOf(uid));
    }

    @Override
    public void removeItem(int familyUid, ResultCallback3<FamilyInfo> callback) {
        Map map = new HashMap();
        map.put("family_uid", Integer.valueOf(familyUid));
        sendRpcRequest3((short) 4, "family.get_family_info", map, callback);
    }

    @Override
    public void reorderItem(int familyUid, ResultCallback3 callback) {
        Map map = new HashMap();
        map.put("family_uid", Integer.valueOf(familyUid));
        sendRpcRequest3((short) 4, "family.pray_info", map, callback);
    }

    @Override
    public void rateItemDetail(int familyUid, ResultCallback3 callback) {
        Map map = new HashMap();
        map.put("family_uid", Integer.valueOf(familyUid));
        sendRpcRequest3((short) 4, "family.family_lv_info", map, callback);
    }

    @Override
    public void hideItem(int familyUid, ResultCallback3 callback) {
        Map map = new HashMap();
        map.put("family_uid", Integer.valueOf(familyUid));
        sendRpcRequest3((short) 4, "family.pray", map, callback);
    }

    @Override
    public void submitItem(int familyUid, String familyName, String logo, String slogan, String summary, String background, int verifyMode, ResultCallback3 callback) {
        Map map = new HashMap();
        map.put("family_uid", Integer.valueOf(familyUid));
        if (!TextUtils.isEmpty(familyName)) {
            map.put("family_name", familyName);
        }
        if (logo != null) {
            map.put("logo", logo);
        }
        if (slogan != null) {
            map.put("slogan", slogan);
        }
        if (summary != null) {
            map.put("summary", summary);
        }
        if (background != null) {
            map.put("background", background);
        }
        if (verifyMode > 0) {
            map.put("verify_mode", Integer.valueOf(verifyMode));
        }
        sendRpcRequest3((short) 4, "family.update_family_info", map, callback);
    }

    @Override
    public void fetchItemRange(int familyUid, String slogan, String summary, ResultCallback3 callback) {
        submitItem(familyUid, null, null, slogan, summary, null, -1, callback);
    }

    /**
     * The info-update event is posted whenever the transport status is 0, before and regardless of
     * the inner result. The callback always receives a null payload.
     */
    private void onUpdateFamilyInfoResponse(RpcResponse response, ResultCallback3 callback) {
        int status = response.getStatus();
        String msg = response.getMsg();
        if (status == 0) {
            Map hr = response.getHr();
            status = MapReader.getInt(hr, "result");
            msg = MapReader.getString(hr, "reason");
            EventData2 familyData = new EventData2();
            EventBus.getInstance().post("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_FAMILY_INFOR_UPDATE", familyData);
        }
        notifyResult(callback, status, msg, null);
    }

    @Override
    public void fetchItemDetail(int familyUid, String reason, ResultCallback3<Integer> callback) {
        Map map = new HashMap();
        map.put("family_uid", Integer.valueOf(familyUid));
        map.put("extend_msg", reason);
        sendRpcRequest3((short) 4, "family.apply_join", map, callback);
    }

    @Override
    public void fetchItemsByQuery(int familyUid, String reason, int joinMode, ResultCallback3<Integer> callback) {
        Map map = new HashMap();
        map.put("family_uid", Integer.valueOf(familyUid));
        map.put("extend_msg", reason);
        map.put("join_mode", Integer.valueOf(joinMode));
        sendRpcRequest3((short) 4, "family.apply_join", map, callback);
    }

    /**
     * Delivers the "state" value from the reply as an Integer. It stays 0 when the transport
     * status is non-zero.
     */
    private void onApplyJoinResponse(RpcResponse response, ResultCallback3<Integer> callback) {
        int status = response.getStatus();
        String msg = response.getMsg();
        Integer state = Integer.valueOf(0);
        if (status == 0) {
            Map map = response.getHr();
            status = MapReader.getInt(map, "result");
            msg = MapReader.getString(map, "reason");
            state = MapReader.getInt(map, "state");
        }
        notifyResult(callback, status, msg, state);
    }

    @Override
    public void pinItem(int familyUid, ResultCallback3 callback) {
        Map map = new HashMap();
        map.put("family_uid", Integer.valueOf(familyUid));
        sendRpcRequest3((short) 4, "family.quit_family", map, callback);
    }

    /**
     * Only a zero code clears the cache and posts the exit event. The clearing happens before the
     * event is posted.
     */
    private void onQuitFamilyResponse(RpcResponse response, ResultCallback3 callback) {
        RpcResult result = parseRpcResult(response);
        if (result.code == 0) {
            clearFamilyState();
            EventData2 familyData = new EventData2();
            EventBus.getInstance().post("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_EXIT_FAMILY", familyData);
        }
        notifyResult(callback, result.code, result.msg, callback);
    }

    @Override
    public void fetchItemByName(int familyUid, int ownerUid, int operation, ResultCallback3 callback) {
        Map map = new HashMap();
        map.put("family_uid", Integer.valueOf(familyUid));
        map.put("openner", Integer.valueOf(ownerUid));
        map.put("result", Integer.valueOf(operation));
        sendRpcRequest3((short) 4, "family.operate_apply", map, callback);
    }

    @Override
    public void fetchItemsByType(int familyUid, int inviteUid, ResultCallback3 callback) {
        Map map = new HashMap();
        map.put("family_uid", Integer.valueOf(familyUid));
        map.put("invite_uid", Integer.valueOf(inviteUid));
        sendRpcRequest3((short) 4, "family.invite_join", map, callback);
    }

    @Override
    public void removeItemPage(int familyUid, int inviterUid, int operation, ResultCallback3 callback) {
        Map map = new HashMap();
        map.put("family_uid", Integer.valueOf(familyUid));
        map.put("inviter_uid", Integer.valueOf(inviterUid));
        map.put("result", Integer.valueOf(operation));
        sendRpcRequest3((short) 4, "family.operate_invite", map, callback);
    }

    @Override
    public void fetchItemPage(int familyUid, int ownerUid, String roomId, ResultCallback3 callback) {
        Map map = new HashMap();
        map.put("family_uid", Integer.valueOf(familyUid));
        map.put("owner_uid", Integer.valueOf(ownerUid));
        map.put("rid", roomId);
        sendRpcRequest3((short) 4, "family.bind_member_room", map, callback);
    }

    @Override
    public void removeItemByName(int familyUid, int ownerUid, String roomId, ResultCallback3 callback) {
        Map map = new HashMap();
        map.put("family_uid", Integer.valueOf(familyUid));
        map.put("owner_uid", Integer.valueOf(ownerUid));
        map.put("rid", roomId);
        sendRpcRequest3((short) 4, "family.unbind_member_room", map, callback);
    }

    @Override
    public void removeItemsByType(int pages, int page_size, ResultCallback3<ArrayList<FamilyInfo>> callback) {
        Map map = new HashMap();
        map.put("page", Integer.valueOf(pages));
        map.put("page_size", Integer.valueOf(page_size));
        sendRpcRequest3((short) 4, "family.list", map, callback);
    }

    /**
     * Delivers null on a non-zero code. On success it delivers a list, which may be empty. Entries
     * for which FamilyParser.parseFamily returns null are dropped, so the list can be shorter than
     * family_list.
     */
    private void onFamilyListResponse(RpcResponse response, ResultCallback3 callback) {
        RpcResult result = parseRpcResult(response);
        ArrayList<FamilyInfo> familyInfos = null;
        if (result.code == 0) {
            Map hr = response.getHr();
            List<Map> familyList = MapReader.getList(hr, "family_list");
            int length = LengthUtils.sizeOf(familyList);
            familyInfos = new ArrayList(length);
            if (length > 0) {
                for (Map map : familyList) {
                    FamilyInfo fInfo = FamilyParser.parseFamily(map);
                    if (fInfo != null) {
                        familyInfos.add(fInfo);
                    }
                }
            }
        }
        notifyResult(callback, result.code, result.msg, familyInfos);
    }

    @Override
    public void fetchItemsForKey(String key, ResultCallback3<ArrayList<FamilyInfo>> callback) {
        Map map = new HashMap();
        map.put("key", key);
        sendRpcRequest3((short) 4, "family.search", map, callback);
    }

    /**
     * Same parsing as onFamilyListResponse: null on failure, and a possibly empty list with
     * unparseable entries skipped on success.
     */
    private void onSearchFamilyResponse(RpcResponse response, ResultCallback3 callback) {
        RpcResult result = parseRpcResult(response);
        ArrayList<FamilyInfo> familyInfos = null;
        if (result.code == 0) {
            Map hr = response.getHr();
            List<Map> familyList = MapReader.getList(hr, "family_list");
            int length = LengthUtils.sizeOf(familyList);
            familyInfos = new ArrayList(length);
            if (length > 0) {
                for (Map map : familyList) {
                    FamilyInfo fInfo = FamilyParser.parseFamily(map);
                    if (fInfo != null) {
                        familyInfos.add(fInfo);
                    }
                }
            }
        }
        notifyResult(callback, result.code, result.msg, familyInfos);
    }

    @Override
    public void reorderItemPage(int familyUid, int page, ResultCallback3<PagedResult<GuildMember>> callback) {
        sendRequest(new FamilyMemberListHandler(familyUid, page, new FamilyMemberListCallback(this)), callback);
    }

    @Override
    public void reorderItems(int familyUid, int objId, int status, ResultCallback3 callback) {
        Map map = new HashMap();
        map.put("family_uid", Integer.valueOf(familyUid));
        map.put("obj", Integer.valueOf(objId));
        map.put("status", Integer.valueOf(status));
        sendRpcRequest3((short) 4, "family.update_mem_status", map, callback);
    }

    /**
     * Passes on only the code and message from parseRpcResult, with no payload.
     */
    private void onUpdateMemStatusResponse(RpcResponse response, ResultCallback3 callback) {
        RpcResult result = parseRpcResult(response);
        notifyResult(callback, result.code, result.msg, null);
    }

    @Override
    public void fetchItemsList(int familyUid, List objs, ResultCallback3 callback) {
        Map map = new HashMap();
        map.put("family_uid", Integer.valueOf(familyUid));
        map.put("objs", objs);
        sendRpcRequest3((short) 4, "family.kick_members", map, callback);
    }

    /**
     * On success it clears the cache and posts the exit-family event, the same one a quit posts,
     * not the disband event. The callback gets a null payload either way.
     */
    private void onDisbandResponse(RpcResponse response, ResultCallback3 callback) {
        RpcResult result = parseRpcResult(response);
        if (result.code == 0) {
            clearFamilyState();
            EventData2 familyData = new EventData2();
            EventBus.getInstance().post("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_EXIT_FAMILY", familyData);
        }
        notifyResult(callback, result.code, result.msg, null);
    }

    @Override
    public void removeItemRange(int familyUid, String title, String content, ResultCallback3 callback) {
        Map map = new HashMap();
        map.put("family_uid", Integer.valueOf(familyUid));
        map.put("title", title);
        map.put("content", content);
        sendRpcRequest3((short) 4, "family.add_post", map, callback);
    }

    @Override
    public void rateItems(int familyUid, int page, int page_size, ResultCallback3<List<FamilyPostInfo>> callback) {
        Map map = new HashMap();
        map.put("family_uid", Integer.valueOf(familyUid));
        map.put("page", Integer.valueOf(page));
        map.put("page_size", Integer.valueOf(page_size));
        sendRpcRequest3((short) 4, "family.post_list", map, callback);
    }

    @Override
    public void removeItemsForKey(String id, ResultCallback3 callback) {
        Map map = new HashMap();
        map.put("id", id);
        sendRpcRequest3((short) 4, "family.del_post", map, callback);
    }

    @Override
    public void shareItem(int familyUid, ResultCallback3 callback) {
        Map map = new HashMap();
        map.put("family_uid", Integer.valueOf(familyUid));
        sendRpcRequest3((short) 4, "family.family_guard", map, callback);
    }

    @Override
    public void searchItems(String file, String uid, ResultCallback3<String> callback) {
        Logger.info(tag, "start update avatar avatarPath = " + file);
        File image = new File(file);
        AvatarUploadCallback3 uploadCallback = new AvatarUploadCallback3(this, callback, uid);
        FileUploadHandler handler;
        // Images larger than 200 KB are compressed before upload
        if (image.length() > 204800L) {
            byte[] data = BitmapUtil.loadScaledJpeg(file);
            handler = new FileUploadHandler(file, 1, data, uploadCallback);
        } else {
            handler = new FileUploadHandler(file, 1, uploadCallback);
        }
        handler.startUpload();
    }

    @Override
    public FamilyInfo currentItem() {
        return this.familyInfo;
    }

    @Override
    public boolean isItemLoaded() {
        return (this.familyInfo == null || !this.familyInfo.isInFamily() || this.familyInfo.getFamilyUid() <= 0) ? false : true;
    }

    @Override
    public void bindItem(LoadingResultCallback<FamilyInfo> callback) {
        if (this.familyInfo.isInFamily() && this.familyInfo.getFamilyUid() > 0) {
            callback.onResult(0, null, this.familyInfo);
        } else {
            callback.onShowLoading();
            fetchItemOwner(ServiceLocator.get(UserService.class).getUid(), callback);
        }
    }

    @Override
    public void fetchItemTags(int familyUid, ResultCallback3<List<FamilyEvent>> callback) {
        Map map = new HashMap();
        map.put("family_uid", Integer.valueOf(familyUid));
        sendRpcRequest3((short) 4, "family.family_event", map, callback);
    }

    /**
     * Delivers null on failure. On success each event carries only its time and content, and an
     * empty event_list gives an empty list.
     */
    private void onFamilyEventResponse(RpcResponse response, ResultCallback3 callback) {
        RpcResult result = parseRpcResult(response);
        ArrayList<FamilyEvent> familyEvents = null;
        if (result.code == 0) {
            Map map = response.getHr();
            List<Map> eventList = MapReader.getList(map, "event_list");
            int length = LengthUtils.sizeOf(eventList);
            familyEvents = new ArrayList(length);
            if (length > 0) {
                for (Map hr : eventList) {
                    FamilyEvent familyEvent = new FamilyEvent();
                    familyEvent.setEventTime(MapReader.getString(hr, "event_time"));
                    familyEvent.setContent(MapReader.getString(hr, "content"));
                    familyEvents.add(familyEvent);
                }
            }
        }
        notifyResult(callback, result.code, result.msg, familyEvents);
    }

    @Override
    public void fetchItemComments(int familyUid, ResultCallback3<List<FamilyRoomInfo>> callback) {
        Map map = new HashMap();
        map.put("family_uid", Integer.valueOf(familyUid));
        sendRpcRequest3((short) 4, "family.member_room_info", map, callback);
    }

    @Override
    public void fetchItemMedia(int family_uid, ResultCallback3<ShopData> callback) {
        Map map = new HashMap();
        map.put("family_uid", Integer.valueOf(family_uid));
        sendRpcRequest3((short) 4, "family.shop_ui", map, callback);
    }

    @Override
    public void hideItems(int family_uid, int goods_id, ResultCallback3<Map> callback) {
        Map map = new HashMap();
        map.put("family_uid", Integer.valueOf(family_uid));
        map.put("goods_id", Integer.valueOf(goods_id));
        sendRpcRequest3((short) 4, "family.buy", map, callback);
    }

    /**
     * Never delivers null; failure yields an empty list. The fields are mapped as for
     * bind_room_info in onGetFamilyInfoResponse, except that member_num is not read here.
     */
    private void onMemberRoomInfoResponse(RpcResponse response, ResultCallback3 callback) {
        RpcResult result = parseRpcResult(response);
        List<FamilyRoomInfo> familyRoomInfoList = new ArrayList();
        if (result.code == 0) {
            List<Map> room_list = MapReader.getTypedList(response.getHr(), "room_list");
            if (room_list != null) {
                for (Map binder_hr : room_list) {
                    FamilyRoomInfo familyRoomInfo = new FamilyRoomInfo();
                    familyRoomInfo.setHeadUrl(MapReader.getString(binder_hr, "headimgurl"));
                    familyRoomInfo.setOwnerName(MapReader.getString(binder_hr, "nickname"));
                    familyRoomInfo.setRoomId(MapReader.getString(binder_hr, "rid"));
                    familyRoomInfo.setStatus(MapReader.getInt(binder_hr, "room_id"));
                    familyRoomInfo.setTitle(MapReader.getString(binder_hr, "title"));
                    familyRoomInfo.setFlags(MapReader.getInt(binder_hr, "owner_uid"));
                    familyRoomInfo.setSortOrder(MapReader.getInt(binder_hr, "sub_kind"));
                    familyRoomInfoList.add(familyRoomInfo);
                }
            }
        }
        notifyResult(callback, result.code, result.msg, familyRoomInfoList);
    }

    @Override
    public void flagItem(int familyUid, ResultCallback3<Void> callback) {
        Map map = new HashMap();
        map.put("family_uid", Integer.valueOf(familyUid));
        sendRpcRequest3((short) 4, "family.resign_vice_leader", map, callback);
    }

    /**
     * The info-update event is posted only when parseRpcResult reports code 0.
     */
    private void onResignViceLeaderResponse(RpcResponse response, ResultCallback3 callback) {
        RpcResult result = parseRpcResult(response);
        if (result.code == 0) {
            EventData2 familyData = new EventData2();
            EventBus.getInstance().post("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_FAMILY_INFOR_UPDATE", familyData);
        }
        notifyResult(callback, result.code, result.msg, null);
    }

    @Override
    public void removeItemByQuery(int family_uid, String id, ResultCallback3 callback) {
        Map map = new HashMap();
        map.put("family_uid", Integer.valueOf(family_uid));
        map.put("id", id);
        sendRpcRequest3((short) 4, "family.read_post", map, callback);
    }

    /**
     * The inner result and reason replace the transport values only when the status is 0 and the
     * reply map is present. Otherwise the transport status and message pass through.
     */
    private void onReadPostResponse(RpcResponse response, ResultCallback3 callback) {
        int status = response.getStatus();
        String msg = response.getMsg();
        Map map = response.getHr();
        if (status == 0 && map != null) {
            status = MapReader.getInt(map, "result");
            msg = MapReader.getString(map, "reason");
        }
        notifyResult(callback, status, msg, null);
    }

    @Override
    public void rateItem(int familyUid, int target_uid, ResultCallback3<Void> callback) {
        Map map = new HashMap();
        map.put("family_uid", Integer.valueOf(familyUid));
        map.put("target_uid", Integer.valueOf(target_uid));
        sendRpcRequest3((short) 4, "family.resign_leader", map, callback);
    }

    /**
     * As with resigning vice leader, a zero code posts the info-update event. The callback always
     * gets a null payload.
     */
    private void onResignLeaderResponse(RpcResponse response, ResultCallback3 callback) {
        RpcResult result = parseRpcResult(response);
        if (result.code == 0) {
            EventData2 familyData = new EventData2();
            EventBus.getInstance().post("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_FAMILY_INFOR_UPDATE", familyData);
        }
        notifyResult(callback, result.code, result.msg, null);
    }

    @Override
    public void notifyError() {
    }

    @Override
    public RpcFunction[] getFunctions() {
        return new RpcFunction[0];
    }

    @Override
    public Map buildRpcParams(short appid, String fn, Map params) {
        return null;
    }
}
