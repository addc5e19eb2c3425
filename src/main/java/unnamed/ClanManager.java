/*
 * Sends each clan call as one RPC request and turns the answer into model objects. The public
 * methods build a parameter map with params and send it. onRpcResponse folds the body's result
 * code into the status, cuts the "clan." prefix and hands the rest to onSuccess, whose return
 * value becomes the callback's data. onSuccess also keeps myClan current and posts the change
 * events. myClan and clanChanges are shared: setMyClan raises the counter, and each my_clan
 * request carries the counter value it was sent with, so an answer sent before a later change
 * can't overwrite the clan.
 */
package unnamed;

import com.valnetec.core.manager.model.ClanInfo;
import com.valnetec.core.manager.model.ClanMedalInfo;
import com.valnetec.core.manager.model.ClanMemberInfo;
import com.valnetec.core.manager.model.ClanPost;
import com.valnetec.core.manager.model.Gallery;
import com.valnetec.core.manager.model.GalleryPhoto;

import com.valnetec.core.manager.event.ClanEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The clan manager (ClanService): RPC app id 4, functions "clan.*". It keeps the signed-in user's
 * clan, loads it when the user signs in and when the server's clan.notify_join tells him a leader
 * took him in, and posts the ClanEvent events the clan screens listen to (info update, member list
 * update, announcement list update, kicked, disbanded, a medal shown on or taken off the home).
 */
public class ClanManager extends BaseManager implements ClanService {
    /**
     * Event type strings; a listener hears an event only if it registered with the identical
     * string.
     */
    public static final String EVENT_INFO_UPDATE = "com.valnetec.core.manager.event.ClanEvent.TYPE_ON_CLAN_INFOR_UPDATE";
    public static final String EVENT_MEMBER_LIST_UPDATE = "com.valnetec.core.manager.event.ClanEvent.TYPE_ON_CLAN_MEMBER_LIST_UPDATE";
    public static final String EVENT_ANNOUNCEMENT_LIST_UPDATE = "com.valnetec.core.manager.event.ClanEvent.TYPE_ON_ANNOUNCEMENT_LIST_UPDATE";
    public static final String EVENT_BE_KICK = "com.valnetec.core.manager.event.ClanEvent.TYPE_ON_BE_KICK";
    public static final String EVENT_CLAN_DISBAND = "com.valnetec.core.manager.event.ClanEvent.TYPE_ON_CLAN_DISBAND";
    public static final String EVENT_MEDAL_SHOW_HOME_CHANGE = "com.valnetec.core.manager.event.ClanEvent.TYPE_ON_MEDAL_SHOW_HOME_CHANGE";
    /**
     * Every request here goes out under this app id, and getFunctions registers the pushed
     * function under it too.
     */
    private static final short APP_ID = 4;

    /**
     * The signed-in user's clan, or null when he is in none or signed out. Only setMyClan and a
     * current my_clan answer write it.
     */
    private ClanInfo myClan;
    /** The url of the logo uploaded last, which createClan uses when it gets none. */
    private String uploadedLogo;
    /**
     * Held in a field so onUnregistered removes the same instance that onRegistered added.
     */
    private final EventListener loginListener = new ClanLoginListener(this);
    /** Counts the changes of the held clan; a my_clan answer older than the last change is dropped. */
    private int clanChanges;

    @Override
    public RpcFunction[] getFunctions() {
        // The only function this manager registers.
        return new RpcFunction[]{new RpcFunction(APP_ID, "clan.notify_join")};
    }

    @Override
    public Map buildRpcParams(short appId, String fn, Map params) {
        // Whatever function and params arrive, this reloads the user's clan and returns null.
        loadMyClan(null);
        return null;
    }

    @Override
    protected void onRegistered() {
        // From here on, login status events reach onLoginStatusChanged through ClanLoginListener.
        EventBus.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_LOGIN_STATUS_CHANGED", loginListener);
    }

    @Override
    protected void onUnregistered() {
        EventBus.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_LOGIN_STATUS_CHANGED", loginListener);
    }

    @Override
    public void notifyError() {
    }

    /**
     * Ordinary requests carry no owner; only loadMyClan sends one, through sendRpcRequest2.
     */
    private void call(String fn, Map params, ResultCallback3 callback) {
        sendRpcRequest3(APP_ID, fn, params, callback);
    }

    /**
     * Reads the arguments as alternating key and value. A pair with a null value is left out, so
     * optional fields are not sent, and a trailing key with no value is ignored. Example:
     * params("a", 1, "b", null, "c") gives {a=1}.
     */
    private static Map params(Object... keyValues) {
        Map map = new HashMap();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                map.put(keyValues[i], keyValues[i + 1]);
            }
        }
        return map;
    }

    @Override
    public void onRpcResponse(RpcResponse response, Object owner, ResultCallback3 callback) {
        String fn = response.getFn();
        int code = response.getStatus();
        String msg = response.getMsg();
        Map hr = response.getHr();
        // A transport success can still hold a refusal. The body's result field (0 when missing)
        // replaces the status, and its reason replaces the message.
        if (code == 0 && hr != null) {
            code = MapReader.getInt(hr, "result", 0);
            if (code != 0) {
                msg = MapReader.getString(hr, "reason");
            }
        }
        // A null fn counts as a failure too, because onSuccess needs it to pick a parser.
        if (code != 0 || fn == null) {
            Logger2.warn(tag, "%s failed: %d %s", fn, code, msg);
            notifyResult(callback, code, msg, null);
            return;
        }
        // Drops everything up to the first dot, so "clan.my_clan" becomes "my_clan". A name with
        // no dot passes whole, because indexOf then gives -1.
        notifyResult(callback, 0, msg, onSuccess(fn.substring(fn.indexOf('.') + 1), hr, owner));
    }

    /**
     * Picks, by the short function name, what the callback receives and which shared state changes
     * or events are posted. A function with no case here returns the raw body map.
     */
    private Object onSuccess(String fn, Map hr, Object owner) {
        if ("my_clan".equals(fn)) {
            // Any in_clan other than 1 yields no clan, which clears myClan when the answer is
            // current.
            ClanInfo clan = MapReader.getInt(hr, "in_clan", 0) == 1 ? parseClan(MapReader.getMap(hr, "clan"), null) : null;
            // Answers come back on several threads: one asked before the last change is stale.
            if (!(owner instanceof Integer) || ((Integer) owner).intValue() == clanChanges) {
                // Example: a my_clan sent when clanChanges was 3 comes back after a quit raised it
                // to 4, so myClan stays null but the caller still gets the clan. This write does
                // not raise the counter, and an owner that is not an Integer always writes.
                myClan = clan;
            }
            return clan;
        }
        if ("clan_info".equals(fn) || "create_clan".equals(fn) || "modify".equals(fn)) {
            ClanInfo clan = parseClan(MapReader.getMap(hr, "clan"), MapReader.getList(hr, "members"));
            // create_clan always becomes the user's clan. clan_info and modify replace it only
            // when they concern the clan already held, so viewing another clan leaves myClan
            // alone. setMyClan raises clanChanges, so a my_clan still in flight is then dropped.
            if ("create_clan".equals(fn) || (myClan != null && myClan.getClanUid() == clan.getClanUid())) {
                setMyClan(clan);
                // Only a change is news: the screens reload on it, so a plain load must not post it.
                if (!"clan_info".equals(fn)) {
                    EventManager.getInstance().post(EVENT_INFO_UPDATE, new ClanEvent(clan));
                }
            }
            return clan;
        }
        if ("search".equals(fn)) {
            ArrayList<ClanInfo> list = new ArrayList<ClanInfo>();
            // listOf gives an empty list for a missing key, so the caller gets an empty list,
            // never null.
            for (Object each : listOf(hr, "list")) {
                list.add(parseClan((Map) each, null));
            }
            return list;
        }
        if ("member_list".equals(fn)) {
            List<ClanMemberInfo> list = new ArrayList<ClanMemberInfo>();
            for (Object each : listOf(hr, "list")) {
                list.add(parseMember((Map) each));
            }
            return list;
        }
        if ("apply_join".equals(fn)) {
            // Only state 1 reloads the user's clan; the state goes back to the caller in every
            // case.
            int state = MapReader.getInt(hr, "state", 0);
            if (state == 1) {
                loadMyClan(null);
            }
            return Integer.valueOf(state);
        }
        if ("operate_invite".equals(fn)) {
            // Reloads the clan after every successful answer to an invite, whether it agreed or
            // not.
            loadMyClan(null);
            return null;
        }
        if ("quit".equals(fn) || "disband".equals(fn)) {
            // Clears the held clan for both; only disband posts an event, and that event carries a
            // null clan.
            setMyClan(null);
            if ("disband".equals(fn)) {
                EventManager.getInstance().post(EVENT_CLAN_DISBAND, new ClanEvent(null));
            }
            return null;
        }
        if ("operate_apply".equals(fn) || "set_role".equals(fn) || "kick".equals(fn)) {
            // These events carry the held clan, which may be null. The callback gets no member
            // data, so listeners must load the list again themselves.
            EventManager.getInstance().post(EVENT_MEMBER_LIST_UPDATE, new ClanEvent(myClan));
            return null;
        }
        if ("set_medal_show".equals(fn)) {
            EventManager.getInstance().post(EVENT_MEDAL_SHOW_HOME_CHANGE, new ClanEvent(myClan));
            return null;
        }
        if ("post_list".equals(fn)) {
            List<ClanPost> list = new ArrayList<ClanPost>();
            for (Object each : listOf(hr, "list")) {
                list.add(parsePost((Map) each));
            }
            return list;
        }
        if ("add_post".equals(fn) || "del_post".equals(fn)) {
            EventManager.getInstance().post(EVENT_ANNOUNCEMENT_LIST_UPDATE, new ClanEvent(myClan));
            // Both post the announcement event, but only add_post returns the new post; parsePost
            // gives an empty post when the body has no post map.
            return "add_post".equals(fn) ? parsePost(MapReader.getMap(hr, "post")) : null;
        }
        if ("gallery_list".equals(fn)) {
            List<Gallery> list = new ArrayList<Gallery>();
            for (Object each : listOf(hr, "list")) {
                Map map = (Map) each;
                Gallery gallery = new Gallery();
                // The numeric id is kept as its decimal text, matching the String gallery ids that
                // the gallery methods take.
                gallery.setId(String.valueOf(MapReader.getInt(map, "id")));
                gallery.setClanUid(MapReader.getInt(map, "clan_uid"));
                gallery.setTitle(MapReader.getString(map, "title"));
                gallery.setHeadImg(MapReader.getString(map, "head_img"));
                gallery.setCurPhNum(MapReader.getInt(map, "cur_ph_num", 0));
                gallery.setMaxPhNum(MapReader.getInt(map, "max_ph_num", 0));
                gallery.setCreateTime(MapReader.getString(map, "create_time"));
                list.add(gallery);
            }
            return list;
        }
        if ("gallery_photos".equals(fn)) {
            List<GalleryPhoto> list = new ArrayList<GalleryPhoto>();
            for (Object each : listOf(hr, "list")) {
                Map map = (Map) each;
                GalleryPhoto photo = new GalleryPhoto();
                photo.setPhotoId(String.valueOf(MapReader.getInt(map, "photo_id")));
                photo.setGalleryId(String.valueOf(MapReader.getInt(map, "gallery_id")));
                photo.setUrl(MapReader.getString(map, "url"));
                photo.setUploaderUid(MapReader.getInt(map, "uploader_uid"));
                photo.setCreateTime(MapReader.getString(map, "create_time"));
                list.add(photo);
            }
            return list;
        }
        // Functions with no case above, such as invite, gallery_create or gallery_add_photo, hand
        // the caller the raw body.
        return hr;
    }

    private static List listOf(Map hr, String key) {
        List list = MapReader.getList(hr, key);
        return list == null ? new ArrayList() : list;
    }

    /**
     * Builds a ClanInfo from one clan map. When members is not null it is parsed into the member
     * list; otherwise that list is left unset. Other classes in the package use it too.
     */
    static ClanInfo parseClan(Map map, List members) {
        ClanInfo clan = new ClanInfo();
        clan.setClanUid(MapReader.getInt(map, "clan_uid"));
        // The display id arrives as text; parseId turns null or unparsable text into 0.
        clan.setClanId(parseId(MapReader.getString(map, "clan_id")));
        clan.setClanName(MapReader.getString(map, "name"));
        clan.setSummary(MapReader.getString(map, "desc"));
        clan.setSlogan(MapReader.getString(map, "slogan"));
        clan.setLogo(MapReader.getString(map, "logo"));
        clan.setBackground(MapReader.getString(map, "background"));
        clan.setOwner(MapReader.getInt(map, "owner"));
        clan.setCurMemNum(MapReader.getInt(map, "member_num", 0));
        clan.setVerifyMode(MapReader.getInt(map, "verify_mode", 0));
        clan.setCreateTime(MapReader.getString(map, "create_time"));
        // A missing my_role reads as 0.
        int role = MapReader.getInt(map, "my_role", 0);
        clan.setMemStatus(role);
        // 1 leader, 2 队长, 3 副队长, 99 member
        clan.setInClan(role >= 1 && role <= 3 || role == 99);
        clan.setRename_allowed(MapReader.getInt(map, "rename_allowed", 0));
        Map owner = MapReader.getMap(map, "owner_info");
        if (owner != null) {
            clan.setOwnerName(MapReader.getString(owner, "nickname"));
            clan.setOwnerImg(MapReader.getString(owner, "headimgurl"));
            clan.setOwnerId(MapReader.getString(owner, "id"));
        }
        Map post = MapReader.getMap(map, "post");
        // An empty post map is skipped, so the clan gets no blank announcement.
        if (post != null && post.size() > 0) {
            clan.setClanPost(parsePost(post));
        }
        ArrayList<ClanMedalInfo> medals = new ArrayList<ClanMedalInfo>();
        // The medal list is always set, and it is empty when the map has none.
        for (Object each : listOf(map, "medals")) {
            medals.add(parseMedal((Map) each));
        }
        clan.setMedalInfoList(medals);
        if (members != null) {
            List<ClanMemberInfo> list = new ArrayList<ClanMemberInfo>();
            for (Object each : members) {
                list.add(parseMember((Map) each));
            }
            clan.setClanMemberInfoList(list);
        }
        return clan;
    }

    /** One of the clan's medals (勋章). */
    static ClanMedalInfo parseMedal(Map map) {
        ClanMedalInfo medal = new ClanMedalInfo();
        medal.setMedalId(MapReader.getString(map, "medal_id"));
        medal.setTitle(MapReader.getString(map, "title"));
        medal.setGainTime(MapReader.getString(map, "gain_time"));
        medal.setGameName(MapReader.getString(map, "game_name"));
        medal.setBeautyIconUrl(MapReader.getString(map, "beauty_icon"));
        medal.setLittleIconUrl(MapReader.getString(map, "little_icon"));
        medal.setShowOnHome(MapReader.getInt(map, "show_on_home", 0));
        medal.setTags(MapReader.getInt(map, "tags", 0));
        medal.setRank(MapReader.getString(map, "rank"));
        return medal;
    }

    /** The clan's display id, sent as text. */
    private static int parseId(String text) {
        try {
            // Spaces around the text are trimmed before parsing, so " 42 " gives 42. Null text
            // gives 0, and unparsable text such as "4a" gives 0 through the catch.
            return text == null ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static ClanMemberInfo parseMember(Map map) {
        ClanMemberInfo member = new ClanMemberInfo();
        member.setMemberUid(MapReader.getInt(map, "uid"));
        member.setMemberid(MapReader.getString(map, "id"));
        member.setNickName(MapReader.getString(map, "nickname"));
        member.setHeadImgUrl(MapReader.getString(map, "headimgurl"));
        // A missing role defaults to 3, not to the plain member role 99.
        member.setMemStatus(MapReader.getInt(map, "role", 3));
        member.setJoinTime(MapReader.getString(map, "join_time"));
        return member;
    }

    private static ClanPost parsePost(Map map) {
        ClanPost post = new ClanPost();
        // A null map gives an empty post rather than null, so add_post never hands back null.
        if (map == null) {
            return post;
        }
        post.setId(String.valueOf(MapReader.getInt(map, "id")));
        post.setTitle(MapReader.getString(map, "title"));
        post.setContent(MapReader.getString(map, "content"));
        post.setOpennerUid(MapReader.getInt(map, "openner_uid"));
        post.setOpenTime(MapReader.getString(map, "open_time"));
        Map author = MapReader.getMap(map, "uinfo");
        if (author != null) {
            post.setNick_name(MapReader.getString(author, "nickname"));
            post.setHeadurl(MapReader.getString(author, "headimgurl"));
        }
        return post;
    }

    /** Drops the held clan when the user signs out, and loads it when he signs in. */
    void onLoginStatusChanged(boolean online) {
        if (online) {
            loadMyClan(null);
        } else {
            setMyClan(null);
        }
    }

    @Override
    public ClanInfo getMyClan() {
        return myClan;
    }

    @Override
    public void setMyClan(ClanInfo clanInfo) {
        myClan = clanInfo;
        // Every call raises the counter, even when it sets the same clan or null again, so any
        // my_clan sent earlier is dropped when it answers.
        clanChanges++;
    }

    @Override
    public void loadMyClan(ResultCallback3 callback) {
        // The current counter goes out as the request's owner and comes back to onSuccess, which
        // compares it with clanChanges. No parameters are sent.
        sendRpcRequest2(APP_ID, "clan.my_clan", params(), callback, Integer.valueOf(clanChanges));
    }

    @Override
    public void loadClanList(int page, int pageSize, ResultCallback3 callback) {
        // Same server function as searchClan, but with the caller's paging.
        call("clan.search", params("key", "", "page", page, "page_size", pageSize), callback);
    }

    @Override
    public void searchClan(String key, ResultCallback3 callback) {
        // A search asks only for the first page of 50 matches.
        call("clan.search", params("key", key, "page", 1, "page_size", 50), callback);
    }

    @Override
    public void loadClanInfo(int clanUid, ResultCallback3 callback) {
        call("clan.clan_info", params("clan_uid", clanUid), callback);
    }

    @Override
    public void loadClanBrief(int clanId, ResultCallback3 callback) {
        // Same request as loadClanInfo, but the answer passes through ClanBriefCallback before it
        // reaches callback.
        call("clan.clan_info", params("clan_uid", clanId), new ClanBriefCallback(this, callback));
    }

    @Override
    public void uploadClanLogo(String path, String description, final ResultCallback3 callback) {
        // Cleared before the upload starts, so createClan can't pick up an older logo; only
        // onLogoUploaded sets it again.
        uploadedLogo = null;
        upload(path, new ClanUploadCallback(this, callback, true));
    }

    @Override
    public void uploadImage(String path, String field, ResultCallback3 callback) {
        upload(path, new ClanUploadCallback(this, callback, false));
    }

    private void upload(String path, ResponseCallback<String> callback) {
        new FileUploadHandler(path, 1, callback).startUpload();
    }

    void onLogoUploaded(String url) {
        uploadedLogo = url;
    }

    @Override
    public void createClan(String name, String category, String notice, String slogan, String logo, ResultCallback3 callback) {
        // A null logo falls back to the last uploaded one; if that is null too, params leaves logo
        // out.
        call("clan.create_clan", params("name", name, "category", category, "desc", notice, "slogan", slogan,
                "logo", logo != null ? logo : uploadedLogo), callback);
        // Cleared as soon as the request is sent, whatever the outcome, so a later create needs a
        // new upload or an explicit logo.
        uploadedLogo = null;
    }

    @Override
    public void applyToJoin(int clanUid, String reason, ResultCallback3 callback) {
        call("clan.apply_join", params("clan_uid", clanUid, "reason", reason), callback);
    }

    @Override
    public void operateApply(int clanUid, int uid, int agree, ResultCallback3 callback) {
        call("clan.operate_apply", params("clan_uid", clanUid, "uid", uid, "agree", agree), callback);
    }

    @Override
    public void inviteMembers(int clanUid, List<Integer> uids, ResultCallback3 callback) {
        // The uid list is copied at the moment of the call.
        call("clan.invite", params("clan_uid", clanUid, "uids", new ArrayList<Integer>(uids)), callback);
    }

    @Override
    public void operateInvite(int clanUid, int agree, ResultCallback3 callback) {
        call("clan.operate_invite", params("clan_uid", clanUid, "agree", agree), callback);
    }

    @Override
    public void quitClan(int clanUid, ResultCallback3 callback) {
        call("clan.quit", params("clan_uid", clanUid), callback);
    }

    @Override
    public void dissolveClan(int clanUid, ResultCallback3 callback) {
        call("clan.disband", params("clan_uid", clanUid), callback);
    }

    @Override
    public void modifyClanInfo(int clanUid, String name, String logo, String slogan, String summary, String background, int verifyMode, ResultCallback3 callback) {
        call("clan.modify", params("clan_uid", clanUid, "name", name, "logo", logo, "slogan", slogan, "desc", summary,
                "background", background, "verify_mode", verifyMode < 0 ? null : Integer.valueOf(verifyMode)), callback);
    }

    @Override
    public void modifyDesc(int clanUid, String slogan, String summary, final ResultCallback3 callback) {
        // the texts screen's callback takes a String: it hears the outcome with no data
        modifyClanInfo(clanUid, null, null, slogan, summary, null, -1, new ResultCallback3<ClanInfo>(callback == null ? null : callback.getOwner()) {
            @Override
            public void onResult(int code, String msg, ClanInfo clan) {
                // The ClanInfo from onSuccess is dropped, so the caller sees only the code and
                // message. The wrapper takes callback's owner, or null when callback is null.
                notifyResult(callback, code, msg, null);
            }
        });
    }

    @Override
    public void loadClanMembers(int offset, int count, ResultCallback3 callback) {
        // With no held clan, the request goes out with clan_uid -1.
        int clanUid = myClan == null ? -1 : myClan.getClanUid();
        // Turns an offset into a 1-based page, and Math.max keeps a count of 0 from dividing by
        // zero. Example: offset 40 and count 20 give page 3, offset 0 gives page 1, and offset 50
        // rounds down to page 3.
        call("clan.member_list", params("clan_uid", clanUid, "role", -1, "page", offset / Math.max(count, 1) + 1, "page_size", count), callback);
    }

    @Override
    public void requestMemberList(int clanUid, int status, ResultCallback3 callback) {
        // No paging here; status is sent as the role field.
        call("clan.member_list", params("clan_uid", clanUid, "role", status), callback);
    }

    @Override
    public void setMemberStatus(int clanUid, int uid, int status, ResultCallback3 callback) {
        call("clan.set_role", params("clan_uid", clanUid, "uid", uid, "role", status), callback);
    }

    @Override
    public void kickMembers(int clanUid, List<Integer> uids, ResultCallback3 callback) {
        call("clan.kick", params("clan_uid", clanUid, "uids", new ArrayList<Integer>(uids)), callback);
    }

    @Override
    public void loadAnnouncements(int clanUid, int page, int pageSize, ResultCallback3 callback) {
        call("clan.post_list", params("clan_uid", clanUid, "page", page, "page_size", pageSize), callback);
    }

    @Override
    public void publishAnnouncement(int clanUid, String title, String content, ResultCallback3 callback) {
        call("clan.add_post", params("clan_uid", clanUid, "title", title, "content", content), callback);
    }

    @Override
    public void deleteAnnouncement(int clanUid, String postId, ResultCallback3 callback) {
        call("clan.del_post", params("clan_uid", clanUid, "id", postId), callback);
    }

    @Override
    public void loadGalleryList(int clanUid, ResultCallback3 callback) {
        call("clan.gallery_list", params("clan_uid", clanUid), callback);
    }

    @Override
    public void loadGalleryPhotos(String galleryId, int page, int pageSize, ResultCallback3 callback) {
        call("clan.gallery_photos", params("gallery_id", galleryId, "page", page, "page_size", pageSize), callback);
    }

    @Override
    public void uploadGalleryPhotos(String galleryId, List<ImageInfo> pictures, ResultCallback3 callback) {
        // Only the local paths are kept, and GalleryUploadTask works through them starting with
        // next().
        List<String> paths = new ArrayList<String>();
        for (ImageInfo picture : pictures) {
            paths.add(picture.getPath());
        }
        new GalleryUploadTask(this, galleryId, paths, callback).next();
    }

    @Override
    public void createGallery(int clanUid, String title, ResultCallback3 callback) {
        call("clan.gallery_create", params("clan_uid", clanUid, "title", title), callback);
    }

    @Override
    public void renameGallery(String galleryId, String title, ResultCallback3 callback) {
        call("clan.gallery_update", params("gallery_id", galleryId, "title", title), callback);
    }

    @Override
    public void deleteGallery(String galleryId, ResultCallback3 callback) {
        call("clan.gallery_delete", params("gallery_id", galleryId), callback);
    }

    @Override
    public void deletePhotos(String galleryId, List<String> photoIds, ResultCallback3 callback) {
        List<Integer> ids = new ArrayList<Integer>();
        for (String id : photoIds) {
            // Integer.valueOf throws NumberFormatException on a non-numeric id, before any request
            // is sent.
            ids.add(Integer.valueOf(id));
        }
        call("clan.gallery_del_photo", params("gallery_id", galleryId, "photo_ids", ids), callback);
    }

    @Override
    public void setMedalShowOnHome(int clanUid, String medalId, int show, ResultCallback3 callback) {
        call("clan.set_medal_show", params("clan_uid", clanUid, "medal_id", medalId, "show_on_home", show), callback);
    }

    /**
     * Adds one url that is already uploaded to a gallery; the caller gets the raw body.
     */
    void addGalleryPhoto(String galleryId, String url, ResultCallback3 callback) {
        call("clan.gallery_add_photo", params("gallery_id", galleryId, "url", url), callback);
    }
}
