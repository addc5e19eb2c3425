/*
 * Keeps the signed-in user's contacts in step across server RPCs, the local "contacts" and
 * "blackList" tables and in-memory lists, and announces each change on the EventBus. Outgoing
 * requests go through sendRpcRequest3 to app ids 14, 5 or 4; onRpcResponse routes each reply by
 * app id and function name to a handler, and the handler updates contactCache, the database and
 * the affected list. Four lists are kept: friendList, blackList, displayContacts (suggested
 * people, indexed by phone in contactsByPhone) and recommendedContacts, each guarded by its own
 * lock object and handed out only as copies. contactCache holds one ContactInfo per uid, and those
 * same objects sit in the lists, so changing a cached contact changes what every list shows.
 * register() must run before anything touches pendingEntries, displayContacts or contactsByPhone,
 * because it is where they are created.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.valnetec.core.CocoCoreApplication;
import com.valnetec.net.service.CocoService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactManager extends BaseManager implements ContactService {

    /**
     * Handle used only for reads in getContact and for deletes in deleteBlackListEntryLocal; it is
     * opened lazily by getDatabase, while every insert, update and replace goes through
     * DbManager.getAgent().getUserDatabase() instead.
     */
    private Database database;
    /**
     * Suggested contacts shown apart from friends. Guard it with displayLock; readers get a copy
     * from getDisplayContacts. It stays null until register() runs.
     */
    private List<ContactInfo> displayContacts;

    /**
     * Address-book entries still waiting to be matched to users. Within this class it is only
     * created in register() and read through copyPendingEntries, so any code that fills it must
     * hold pendingLock.
     */
    List<LocalAddressContact> pendingEntries;

    final Object pendingLock = new Object();

    private final Object displayLock = new Object();

    /**
     * Maps a phone number to the display contact that came from it. fetchPendingContacts uses it
     * to leave out phones that already have a suggestion. ConcurrentHashMap refuses null keys,
     * which is why the removal in removeFromDisplay and the put for operation 2 check the number
     * with TextUtils.isEmpty first.
     */
    private ConcurrentHashMap<String, ContactInfo> contactsByPhone;

    /**
     * Comma-joined phone list from the latest fetchPendingContacts run, for example "111,333", or
     * an empty string when no pending phone is still unmatched.
     */
    String pendingIds;

    private final Object friendsLock = new Object();
    private final Object blackListLock = new Object();
    private final Object recommendedLock = new Object();

    /**
     * Receives the reply to the phone-number query that fetchPendingContacts starts through
     * fetchByQuery.
     */
    ResultCallback3<List<ContactInfo>> idFetchCallback = new RecommendCallback2(this, this);

    /**
     * Order kept for friendList; addFriendLocal, replaceFriends and onRemarkResponse all sort with
     * it.
     */
    Comparator<ContactInfo> contactComparator = new FirstLocationComparator(this);

    /**
     * Watches the system phone-number table. It is registered in register() with descendant
     * notifications on, and removed in onComplete().
     */
    FriendsContentObserver phoneObserver = new FriendsContentObserver(this, null);

    private int currentUid = -1;

    private ResultCallback3<List<ContactInfo>> friendsCallback = new PossibleFriendsCallback(this, this);

    /**
     * Order kept for displayContacts after applyContactList resets or replaces that list.
     */
    private Comparator<ContactInfo> displayComparator = new SourceNicknameComparator(this);

    /**
     * One ContactInfo per uid, filled from server replies and database reads. Because handlers
     * mutate these objects in place, a setter called on a cached contact also changes any list
     * that holds the same object.
     */
    ConcurrentHashMap<Integer, ContactInfo> contactCache = new ConcurrentHashMap<>();

    /**
     * Declares the single server push this manager accepts: "del_contact" under app id 14.
     * buildRpcParams routes that push to onDelContact.
     */
    @Override
    public RpcFunction[] getFunctions() {
        return new RpcFunction[] { new RpcFunction((short) 14, "del_contact") };
    }

    @Override
    public Map buildRpcParams(short appId, String fn, Map param) {
        if (appId == 14 && "del_contact".equals(fn))
            return onDelContact(param);
        return null;
    }

    @Override
    public void register() {
        super.register();
        this.pendingEntries = new ArrayList<>();
        this.displayContacts = new ArrayList<>();
        this.contactsByPhone = new ConcurrentHashMap<>();
        CocoCoreApplication.getAppContext().getContentResolver()
                .registerContentObserver(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, true, phoneObserver);
    }

    @Override
    public void onComplete() {
        super.onComplete();
        ServiceLocator.release(this);
        CocoCoreApplication.getAppContext().getContentResolver().unregisterContentObserver(phoneObserver);
    }

    /**
     * Handles a new-contact notice carrying "cuid", "msg_version" and "contact_version"; "msg" is
     * read and dropped. The user is first taken out of the suggestions. A cached user becomes type
     * 1, is written with a VersionCallback holding contact_version, joins friendList and is
     * announced with msg_version. An uncached user is fetched from the server instead, and
     * ContactSaveCallback carries both versions so it can finish the same work later.
     */
    final Map onAddContact(Map param) {
        int uid = MapReader.getInt(param, "cuid");
        int msgVersion = MapReader.getInt(param, "msg_version");
        int newVersion = MapReader.getInt(param, "contact_version");
        MapReader.getString(param, "msg");
        ContactInfo cachedContact = contactCache.get(uid);
        removeFromDisplay(uid);
        if (cachedContact != null) {
            try {
                cachedContact.setFriendType(1);
                ContentValues values = cachedContact.toContentValues();
                DbManager.getAgent().getUserDatabase().replace("contacts", null, values,
                        new VersionCallback(this, newVersion));
                addFriendLocal(cachedContact);
                UserEvent userEvent = new UserEvent(msgVersion, cachedContact);
                EventBus.getInstance().post("com.valnetec.core.manager.event.ContactEvent.TYPE_ON_NEW_CONTACT", userEvent);
            } catch (Exception e) {
                Logger.error(tag, " onAddContact exception", e);
            }
        } else {
            List<Integer> lists = new ArrayList<Integer>();
            lists.add(uid);
            fetchUsers(lists, new ContactSaveCallback(this, this, newVersion, msgVersion));
        }
        return null;
    }

    private void removeFromDisplay(int uid) {
        ContactInfo contact = null;
        // Searches a copy of the display list so the lock is held only for the removal that
        // follows. The phone index entry is dropped and listeners told only when the uid was
        // present.
        for (ContactInfo contact2 : getDisplayContacts()) {
            if (contact2.getUid() == uid) {
                contact = contact2;
                break;
            }
        }

        if (contact != null) {
            synchronized (displayLock) {
                displayContacts.remove(contact);
            }
            if (!TextUtils.isEmpty(contact.getmPhoneNum())) {
                contactsByPhone.remove(contact.getmPhoneNum());
            }
            notifyRecommended();
        }
    }

    /**
     * Writes the contact as an upsert: it looks for a row with the same uid, updates it if one
     * exists and inserts one if not. Then it caches the object and hands it to addFriendLocal,
     * which adds it to friendList only when its friend type is 1. Any failure is logged and the
     * cursor is still closed.
     */
    final void saveContact(ContactInfo contact) {
        Cursor cursor = null;

        try {
            ContentValues values = contact.toContentValues();
            cursor = DbManager.getAgent().getUserDatabase().query("contacts", null, "uid = ? ",
                    new String[] { Integer.toString(contact.getUid()) }, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                DbManager.getAgent().getUserDatabase().update("contacts", values, "uid = ? ",
                        new String[] { Integer.toString(contact.getUid()) }, null);
            } else {
                DbManager.getAgent().getUserDatabase().insert("contacts", null, values, null);
            }

            contactCache.put(contact.getUid(), contact);
            addFriendLocal(contact);
        } catch (Exception e) {
            Logger.error(tag, " addContact exception", e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Server push for a deleted contact. The contact is marked type 7, removed from friendList and
     * its row updated. getContact returns null for an unknown uid, and then nothing is changed.
     */
    private Map onDelContact(Map param) {
        int uid = MapReader.getInt(param, "cuid");
        MapReader.getInt(param, "version");
        ContactInfo contact = getContact(uid);
        if (contact == null) {
            return null;
        }
        contact.setFriendType(7);
        // removeFriend posts the list-updated event with the new friend count before the row is
        // rewritten by updateContact.
        removeFriend(contact);
        updateContact(contact);
        return null;
    }

    @Override
    public void onRpcResponse(RpcResponse response, Object reserved, ResultCallback3 callback) {
        String fn = response.getFn();
        short appId = response.getAppId();
        Logger.debug(tag, "服务器响应,fn:" + fn + ",appid：" + appId);
        if (appId == 14 && "invite".equals(fn)) {
            onInviteResponse(response, reserved, callback);
        } else if (appId == 14 && "invite_opt".equals(fn)) {
            onInviteOptResponse(response, reserved, callback);
        } else if (appId == 14 && "get_contact_list".equals(fn)) {
            onContactListResponse(response, reserved, callback);
        } else if (appId == 14 && "search_user".equals(fn)) {
            onSearchUserResponse(response, reserved, callback);
        } else if (appId == 14 && "add_black_list".equals(fn)) {
            onAddBlackResponse(response, reserved, callback);
        } else if (appId == 14 && "del_black_list".equals(fn)) {
            onDelBlackResponse(response, reserved, callback);
        } else if (appId == 14 && "get_black_list".equals(fn)) {
            onGetBlackListResponse(response, reserved, callback);
        } else if (appId == 14 && "remark".equals(fn)) {
            onRemarkResponse(response, reserved, callback);
        } else if (appId == 5 && "get_users_by_uids".equals(fn)) {
            onUsersResponse(response, reserved, callback);
        } else if (appId == 5 && "get_users_by_ids".equals(fn)) {
            onUsersResponse(response, reserved, callback);
        } else if (appId == 14 && "del_contact".equals(fn)) {
            onDelContactResponse(response, reserved, callback);
        } else if (appId == 14 && "possible_friends".equals(fn)) {
            onPossibleFriendsResponse(response, reserved, callback);
        } else if (appId == 4 && "support.customer_service_agents".equals(fn)) {
            onCustomerServiceResponse(response, reserved, callback);
        }
    }

    /**
     * Result of this client's own delete request, in contrast to the server push that onDelContact
     * handles. Success requires transport status 0, a non-null body and result 0. The contact is
     * then marked type 7, its remark is cleared, its row is rewritten and it leaves friendList,
     * and the callback gets the uid. Otherwise the callback gets result and reason, or status and
     * message when the transport failed.
     */
    private void onDelContactResponse(RpcResponse response, Object requestData, final ResultCallback3<Integer> callback) {
        int status = response.getStatus();
        String msg = response.getMsg();
        Map data = response.getHr();
        if (status == 0 && data != null) {
            int result = MapReader.getInt(data, "result");
            String reason = MapReader.getString(data, "reason");
            if (result == 0) {
                int uid = MapReader.getInt(data, "cuid");
                ContactInfo c = contactCache.get(uid);
                c.setFriendType(7);
                c.setRemark("");
                updateContact(c);
                removeFriend(c);
                if (callback != null) {
                    notifyResult(callback, 0, null, uid);
                }
            } else {
                if (callback != null) {
                    notifyResult(callback, result, reason, null);
                }
            }
        } else {
            if (callback != null) {
                notifyResult(callback, status, msg, null);
            }
        }
    }

    /**
     * The transport status is overwritten by the body's "result", so the callback sees the first
     * non-zero code of the two. On a server refusal it returns early with uid -1. On success it
     * stores the new remark on the cached contact and in its row, then re-sorts friendList and
     * posts a list-updated event whose count is always 0.
     */
    private void onRemarkResponse(RpcResponse response, Object requestData, final ResultCallback3 callback) {
        int status = response.getStatus();
        String msg = response.getMsg();
        Integer uid = -1;
        if (status == 0) {
            Map data = response.getHr();
            status = MapReader.getInt(data, "result");
            msg = MapReader.getString(data, "reason");
            if (status != 0) {
                notifyResult(callback, status, msg, uid);
                return;
            }
            uid = MapReader.getInt(data, "cuid");
            String newRemark = MapReader.getString(data, "remark");
            ContactInfo contact = contactCache.get(uid);
            contact.setRemark(newRemark);
            DbManager.getAgent().getUserDatabase().update("contacts", contact.toContentValues(), "uid = ? ",
                    new String[] { Integer.toString(uid) }, null);
            // Asks java.util sorting for the legacy merge sort, which does not throw when a
            // comparator breaks its contract the way the default TimSort can.
            System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
            Collections.sort(this.friendList, contactComparator);
            EventBus.getInstance().post("com.valnetec.core.manager.event.ContactEvent.TYPE_ON_CONTACT_LIST_UPDATED",
                    new FriendUpdateEvent(0, Integer.valueOf(0)));
        }
        notifyResult(callback, status, msg, uid);
    }

    /**
     * Only a reply with status 0 and result 0 does anything, and the callback is never called on
     * any path. The "version_friends" store decides whether the server version is newer. If it is,
     * a full friend-list download starts and ContactSyncCallback receives the store and the
     * version. If not, the black list and the pending address-book matches are refreshed instead.
     * The "url" value is only logged.
     */
    private void onContactListResponse(RpcResponse response, Object requestData, final ResultCallback3 callback) {
        int status = response.getStatus();
        if (status == 0) {
            Map data = response.getHr();
            int result = MapReader.getInt(data, "result");
            MapReader.getString(data, "reason");
            int newVersion = MapReader.getInt(data, "version");
            String url = MapReader.getString(data, "url");
            if (result == 0) {
                VersionStore store = new VersionStore(CocoCoreApplication.getAppContext(), "version_friends");
                if (store.isUpdateNeeded(newVersion)) {
                    Logger.info(tag, "now update friends,getFriendList url is:" + url);
                    new GetContactListVerifyHandler(new ContactSyncCallback(this, store, newVersion)).send();
                } else {
                    fetchBlackList((ResultCallback3)null);
                    fetchPendingContacts();
                }
            }
        }
    }

    /**
     * Rebuilds friendList from a downloaded list. Each entry defaults to uid -1 and status 1 when
     * those keys are missing. A known contact is updated in place and taken out of `old`; an
     * unknown one is created and cached. Every entry is written with replace. Example: friends A,
     * B and C with server entries A, C and D give B type 7 and a friendList of A, C and D. Because
     * `old` comes from getFriendsList, blacklisted friends are never in it and are not demoted.
     */
    final void parseContacts(JSONObject result) {
        try {
            if (result == null) {
                Logger.warn(tag, "get contacts data is null");
            } else {

                // A body without a "data" array throws here; the outer handler only prints it, so
                // nothing changes.
                JSONArray jArray = result.getJSONArray("data");
                try {

                    List<ContactInfo> old = getFriendsList();
                    List<ContactInfo> replacement = new ArrayList<>();
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject obj = jArray.getJSONObject(i);
                        Logger.debug(tag, " contact = " + obj);
                        int uid = JsonUtils.optInt(obj, "cuid", Integer.valueOf(-1));
                        int type = JsonUtils.optInt(obj, "status", Integer.valueOf(1));
                        String remark = JsonUtils.optString(obj, "remark");
                        String headUrl = JsonUtils.optString(obj, "headimgurl");
                        String sign = JsonUtils.optString(obj, "sign");
                        String begin = JsonUtils.optString(obj, "begintime");
                        String nickname = JsonUtils.optString(obj, "nickname");
                        String id = JsonUtils.optString(obj, "id");
                        String city = JsonUtils.optString(obj, "city");
                        JSONArray games = JsonUtils.optJSONArray(obj, "games");
                        String sdkUnion = JsonUtils.optString(obj, "sdk_union");
                        String sdkOpenId = JsonUtils.optString(obj, "sdk_openid");

                        // getContact can load the contact from the database, so a user already
                        // stored but not yet cached is reused instead of being duplicated.
                        ContactInfo contact = getContact(uid);
                        if (contact == null) {
                            contact = new ContactInfo();
                            contactCache.put(uid, contact);
                        } else {
                            old.remove(contact);
                        }

                        contact.setUid(uid);
                        contact.setFriendType(type);
                        contact.setRemark(remark);
                        contact.setHeadImgUrl(headUrl);
                        contact.setSignature(sign);
                        contact.setBegintime(begin);
                        contact.setNickname(nickname);
                        contact.setId(id);
                        contact.setmGameIDJsonArray(games);
                        contact.setmSdkUnion(sdkUnion);
                        contact.setmSdkOpenId(sdkOpenId);
                        contact.setCity(city);
                        replacement.add(contact);

                        ContentValues values = contact.toContentValues();
                        DbManager.getAgent().getUserDatabase().replace("contacts", null, values, null);
                    }
                    // friends missing from the server list are no longer friends
                    for (ContactInfo c : old) {
                        c.setFriendType(7);
                        ContentValues values = c.toContentValues();
                        DbManager.getAgent().getUserDatabase().replace("contacts", null, values, null);
                    }
                    // Every server entry goes into the new list whatever its status, and
                    // replaceFriends sorts it and posts the updated count.
                    replaceFriends(replacement);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Reply to accepting or declining an invite. On success the callback gets the body's
     * "version"; on a transport failure it gets -1 together with the transport status and message.
     */
    private void onInviteOptResponse(RpcResponse response, Object requestData, final ResultCallback3<Integer> callback) {
        int status = response.getStatus();
        String msg = response.getMsg();
        Integer version = -1;
        if (status == 0) {
            Map data = response.getHr();
            status = MapReader.getInt(data, "result");
            msg = MapReader.getString(data, "reason");
            version = MapReader.getInt(data, "version");
        }
        notifyResult(callback, status, msg, version);
    }

    /**
     * Reply to sending an invite. No local state changes here; the callback only gets the outcome
     * code and message.
     */
    private void onInviteResponse(RpcResponse response, Object requestData, final ResultCallback3 callback) {
        int status = response.getStatus();
        String msg = response.getMsg();
        if (status == 0) {
            Map data = response.getHr();
            status = MapReader.getInt(data, "result");
            msg = MapReader.getString(data, "reason");
        }
        notifyResult(callback, status, msg, null);
    }

    /**
     * The callback always gets a list: empty when the transport fails, when the server refuses or
     * when "data" is missing, and otherwise one contact per result. The paging values are read and
     * ignored. A user not yet cached is created as type 7, cached and inserted; a known one is
     * updated in place, so its friend type and list membership stay as they were.
     */
    private void onSearchUserResponse(RpcResponse response, Object requestData, final ResultCallback3<List<ContactInfo>> callback) {
        final List<ContactInfo> list = new ArrayList<>();
        int status = response.getStatus();
        String msg = response.getMsg();
        if (status == 0) {
            Map data = response.getHr();
            status = MapReader.getInt(data, "result");
            msg = MapReader.getString(data, "reason");
            MapReader.getInt(data, "page");
            MapReader.getInt(data, "total");
            MapReader.getInt(data, "page_size");
            List<Map> items = MapReader.getList(data, "data");
            if (status != 0 || items == null) {
                notifyResult(callback, status, msg, list);
                return;
            }
            for (Map user : items) {
                int uid = MapReader.getInt(user, "uid");
                String remark = MapReader.getString(user, "remark");
                String headUrl = MapReader.getString(user, "headimgurl");
                String sign = MapReader.getString(user, "sign");
                String begin = MapReader.getString(user, "begintime");
                String nickname = MapReader.getString(user, "nickname");
                String id = MapReader.getString(user, "id");
                String city = MapReader.getString(user, "city");
                boolean saved = false;

                ContactInfo contact = contactCache.get(uid);
                if (contact == null) {
                    contact = new ContactInfo();
                    contact.setFriendType(7);
                    contactCache.put(uid, contact);
                    saved = true;
                }

                contact.setUid(uid);
                contact.setRemark(remark);
                contact.setHeadImgUrl(headUrl);
                contact.setSignature(sign);
                contact.setBegintime(begin);
                contact.setNickname(nickname);
                contact.setId(id);
                contact.setCity(city);
                list.add(contact);

                if (saved) {
                    insertContact(contact);
                } else {
                    updateContact(contact);
                }
            }
        }
        notifyResult(callback, status, msg, list);
    }

    /**
     * Adds a blocked user after the server confirms. The duplicate check keeps one record per uid.
     * The block time is the device's current time, formatted as "yyyy-MM-dd HH:mm:ss". The
     * callback gets the uid, or -1 when the request failed, and a null callback is allowed.
     */
    private void onAddBlackResponse(RpcResponse response, Object requestData, final ResultCallback3<Integer> callback) {
        int status = response.getStatus();
        String msg = response.getMsg();
        Integer uid = -1;
        if (status == 0) {
            Map data = response.getHr();
            status = MapReader.getInt(data, "result");
            if (status == 0) {
                uid = MapReader.getInt(data, "cuid");
                if (getBlackListEntry(uid) == null) {
                    UidTimeRecord record = new UidTimeRecord();
                    record.setUid(uid);
                    record.setTime(DateUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                    addBlackListEntry(record);
                }
            }
            msg = MapReader.getString(data, "reason");
        }
        if (callback != null) {
            notifyResult(callback, status, msg, uid);
        }
    }

    /**
     * After the server confirms, it removes the matching record from memory and from the table. A
     * uid that is not on the list still ends in a success callback carrying that uid.
     */
    private void onDelBlackResponse(RpcResponse response, Object requestData, final ResultCallback3 callback) {
        int status = response.getStatus();
        String msg = response.getMsg();
        Integer uid = -1;
        if (status == 0) {
            Map data = response.getHr();
            status = MapReader.getInt(data, "result");
            if (status == 0) {
                uid = MapReader.getInt(data, "cuid");
                UidTimeRecord record = getBlackListEntry(uid);
                if (record != null) {
                    deleteBlackListEntryLocal(record);
                }
            }
            msg = MapReader.getString(data, "reason");
        }
        notifyResult(callback, status, msg, uid);
    }

    @Override
    public UidTimeRecord getBlackListEntry(int uid) {
        synchronized (blackListLock) {
            for (UidTimeRecord record : blackList) {
                if (record == null) {
                    continue;
                }
                if (record.getUid() == uid) {
                    return record;
                }
            }
        }
        return null;
    }

    /**
     * Replaces the black list with the server copy; the callback is never called. On result 0 the
     * whole table is emptied first, and each record is then written back as it is read. When
     * "detail" is missing, the table stays empty while the in-memory list keeps its old entries,
     * because replaceBlackList runs only inside that branch.
     */
    private void onGetBlackListResponse(RpcResponse response, Object requestData, final ResultCallback3 callback) {
        int status = response.getStatus();
        String msg = response.getMsg();
        if (status == 0) {
            Map data = response.getHr();
            int result = MapReader.getInt(data, "result");
            if (result == 0) {
                DbManager.getAgent().getUserDatabase().delete("blackList", (String)null, (String[])null, (ValueCallback2)null);
                ArrayList<UidTimeRecord> newBlackList = new ArrayList<>();
                ArrayList<?> bArray = (ArrayList<?>)data.get("detail");
                if (bArray != null) {
                    for (int n = 0; n < bArray.size(); n++) {
                        Map entry = (Map)bArray.get(n);
                        int uid = MapReader.getInt(entry, "uid");
                        String time = MapReader.getString(entry, "time");

                        UidTimeRecord record = new UidTimeRecord();
                        record.setUid(uid);
                        record.setTime(time);
                        newBlackList.add(record);
                        ContentValues values = record.toContentValues();
                        DbManager.getAgent().getUserDatabase().replace("blackList", null, values, null);

                    }
                    replaceBlackList(newBlackList);
                }
            } else {
                String reason = MapReader.getString(data, "reason");
                Logger.warn(tag, "get blackList failed ,reson is " + reason);
            }
        } else {
            Logger.warn(tag, "get blackList failed ,reson is " + msg);
        }
    }

    @Override
    protected void onRegistered() {
        EventBus.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_FRIST_GET_PUBLIC_TOKEN",
                tokenListener);
        EventBus.getInstance().register("com.valnetec.core.manager.event.SystemMessageEvent.TYPE_ON_ADD_CONTACT_EVENT",
                addContactListener);
        EventBus.getInstance().register("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_NEW_MEMBER_JOIN",
                this.newMemberListener);
    }

    @Override
    protected void onUnregistered() {
        EventBus.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_FRIST_GET_PUBLIC_TOKEN",
                tokenListener);
        EventBus.getInstance().unregister("com.valnetec.core.manager.event.SystemMessageEvent.TYPE_ON_ADD_CONTACT_EVENT",
                addContactListener);
        EventBus.getInstance().unregister("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_NEW_MEMBER_JOIN",
                this.newMemberListener);
    }

    /**
     * These listener fields are set when the object is constructed, so they already exist when
     * onRegistered runs.
     */
    private EventListener tokenListener = new FriendsRefreshListener(this);

    private EventListener<GroupMemberEvent> newMemberListener = new MemberAddListener(this);

    private EventListener<AddContactEvent> addContactListener = new ContactMapListener(this);

    @Override
    public void notifyError() {
        Logger.info(tag, "onDbOpen");
        final List<ContactInfo> friends = new ArrayList<>();
        final List<ContactInfo> blocks = new ArrayList<>();
        final List<ContactInfo> recommends = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = DbManager.getAgent().getUserDatabase().query("contacts", null, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ContactInfo contact = new ContactInfo();
                    readContact(cursor, contact);
                    if (contact.getFriendType() == 1) {
                        friends.add(contact);
                    } else if (contact.getFriendType() == 7) {
                        if (contact.getmSource() == 1
                                || contact.getmSource() == 2) {
                            blocks.add(contact);
                        }
                    } else if (contact.getFriendType() == 20) {
                        recommends.add(contact);
                    }
                    contactCache.put(contact.getUid(), contact);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Logger.error(tag, " onDbOpen load contact list error", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (CocoService.isRunning()) {
            // The task takes the lists in the order friends, recommends, blocks, which differs
            // from the order in which they are declared above.
            new DbOpenLoadTask(this, friends, recommends, blocks).execute(new Void[0]);
        }
    }

    @Override
    public void sendInvite(int uid, int source, int reqId, final ResultCallback3 callback) {
        Analytics.onEvent(CocoCoreApplication.getAppContext(), "3");
        Map arg = new ArrayMap();
        arg.put("cuid", uid);
        Map sourceArg = new ArrayMap();
        sourceArg.put("type", source);
        sourceArg.put("id", reqId);
        arg.put("source", sourceArg);
        arg.put("step", 0);
        Logger.debug(tag, "invite arg:" + arg);
        sendRpcRequest3((short) 14, "invite", arg, callback);
    }

    @Override
    public void sendInviteWithMessage(int uid, String msg, int source, int reqId, String sourceName,
                                      final ResultCallback3 callback) {
        Analytics.onEvent(CocoCoreApplication.getAppContext(), "3");
        Map arg = new ArrayMap();
        arg.put("cuid", uid);
        arg.put("msg", msg);
        Map sourceArg = new ArrayMap();
        sourceArg.put("type", source);
        sourceArg.put("id", reqId);
        sourceArg.put("source_name", sourceName);
        arg.put("source", sourceArg);
        arg.put("step", 1);
        Logger.debug(tag, "invite arg:" + arg);
        sendRpcRequest3((short) 14, "invite", arg, callback);
    }

    @Override
    public void respondInvite(int uid, int status, final ResultCallback3 callback) {
        Map arg = new ArrayMap();
        arg.put("cuid", uid);
        arg.put("status", status);
        sendRpcRequest3((short) 14, "invite_opt", arg, callback);
        if (status == 2) {
            Analytics.onEvent(CocoCoreApplication.getAppContext(), "5");
        } else {
            Analytics.onEvent(CocoCoreApplication.getAppContext(), "4");
        }
    }

    @Override
    public void setRemark(int uid, String remark, final ResultCallback3 callback) {
        Map arg = new ArrayMap();
        arg.put("cuid", uid);
        arg.put("remark", remark);
        sendRpcRequest3((short) 14, "remark", arg, callback);
    }

    @Override
    public void deleteContact(int uid, final ResultCallback3 callback) {
        Map arg = new ArrayMap();
        arg.put("cuid", uid);
        sendRpcRequest3((short) 14, "del_contact", arg, callback);
    }

    @Override
    public void addBlackList(int uid, final ResultCallback3 callback) {
        Map arg = new ArrayMap();
        arg.put("cuid", uid);
        sendRpcRequest3((short) 14, "add_black_list", arg, callback);
    }

    @Override
    public void removeBlackList(int uid, final ResultCallback3 callback) {
        Map arg = new ArrayMap();
        arg.put("cuid", uid);
        sendRpcRequest3((short) 14, "del_black_list", arg, callback);
    }

    /**
     * Sends an empty argument map; onGetBlackListResponse replaces the list, and the callback
     * given here is never called by that handler.
     */
    public void fetchBlackList(final ResultCallback3 requestCallback) {
        Map arg = new ArrayMap();
        sendRpcRequest3((short) 14, "get_black_list", arg, requestCallback);
    }

    @Override
    public ContactInfo getContact(int uid) {
        ContactInfo contact = contactCache.get(uid);
        if (contact == null) {
            Cursor cursor = null;
            try {
                cursor = getDatabase().query("contacts", null, "uid = ? ", new String[] { Integer
                        .toString(uid) }, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    contact = new ContactInfo();
                    readContact(cursor, contact);
                    contactCache.put(uid, contact);
                }
            } catch (Exception e) {
                Logger.error(tag, "getContactInfo Exception", e);
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }
        return contact;
    }

    @Override
    public String getContactName(int uid, String defaultName) {
        ContactInfo contact = getContact(uid);
        if (contact != null && contact.getFriendType() == 1) {
            return contact.getShowName();
        }
        return defaultName;
    }

    /**
     * Fourteen columns are read by fixed position 0 to 13, so this depends on the column order of
     * the contacts table. "source" and "game_ids" are looked up by name. A game string that is not
     * valid JSON is logged and leaves the contact with no game list.
     */
    private void readContact(Cursor cursor, ContactInfo contact) {
        contact.setId(cursor.getString(13));
        contact.setUid(cursor.getInt(0));
        contact.setFriendType(cursor.getInt(8));
        contact.setNickname(cursor.getString(2));
        contact.setBegintime(cursor.getString(10));
        contact.setBirthdate(cursor.getString(4));
        contact.setCity(cursor.getString(6));

        contact.setExpValue(cursor.getInt(12));
        contact.setGender(cursor.getInt(5));
        contact.setHeadImgUrl(cursor.getString(3));

        contact.setLevel(cursor.getInt(11));
        contact.setName(cursor.getString(1));
        contact.setRemark(cursor.getString(9));
        contact.setSignature(cursor.getString(7));

        contact.setmSource(cursor.getInt(cursor.getColumnIndex("source")));

        String gms = cursor.getString(cursor.getColumnIndex("game_ids"));
        JSONArray games = null;
        if (!TextUtils.isEmpty(gms)) {
            try {
                games = new JSONArray(gms);
            } catch (JSONException e) {
                Logger.warn(tag, "解析联系人的游戏json数据失败,原因:" + e.getMessage() + ",game string:" + gms);
            }
        }
        contact.setmGameIDJsonArray(games);
    }

    final List<LocalAddressContact> copyPendingEntries() {
        // The copy is made under pendingLock so that callers can iterate without holding the lock.
        List<LocalAddressContact> ret = new ArrayList<>();
        synchronized (pendingLock) {
            ret.addAll(pendingEntries);
            return ret;
        }
    }

    /**
     * Builds a comma list of pending phone numbers that have no display contact yet. count starts
     * at -1 so the first match gets no leading comma; with pending 111, 222 and 333, where 222 is
     * already shown, the result is "111,333". The default value is the current time in
     * milliseconds, which never equals an MD5 hash, so an account with no stored value always
     * counts as changed. An empty list, or one whose hash matches the stored value, moves straight
     * to the possible-friends request.
     */
    final void fetchPendingContacts() {
        StringBuilder stringBuilder = new StringBuilder();
        int count = -1;
        for (LocalAddressContact entry : copyPendingEntries()) {
            if (!this.contactsByPhone.containsKey(entry.getContactPhone())) {
                ++count;
                if (count == 0) {
                    stringBuilder.append(entry.getContactPhone());
                    continue;
                }
                stringBuilder.append(",").append(entry.getContactPhone());
            }
        }
        pendingIds = stringBuilder.toString();
        String value = PrefsHelper.get(CocoCoreApplication.getInstance())
                .getString(PrefsHelper.keyForUser(ServiceLocator.get(UserService.class).getAccountId()),
                        String.valueOf(System.currentTimeMillis()));
        // only query again when the pending phone list changed since the last upload
        if (!TextUtils.isEmpty(pendingIds) && !value.equals(StringUtils.md5(pendingIds))) {
            fetchByQuery(pendingIds, idFetchCallback);
        } else {
            fetchPossibleFriends((ResultCallback3)null);
        }
    }

    /**
     * Guarded by friendsLock and blackListLock. Replacements clear and refill these same list
     * objects rather than assigning new ones.
     */
    private List<ContactInfo> friendList = new ArrayList<>();
    private List<UidTimeRecord> blackList = new ArrayList<>();

    @Override
    public List<ContactInfo> getFriendsList() {
        List<ContactInfo> result = new ArrayList<>();
        synchronized (friendsLock) {
            for (ContactInfo c : friendList) {
                UidTimeRecord record = getBlackListEntry(c.getUid());
                if (record == null) {
                    result.add(c);
                }
            }
            return result;
        }
    }

    @Override
    public List<UidTimeRecord> getBlackList() {
        List<UidTimeRecord> result = new ArrayList<>();
        synchronized (blackListLock) {
            result.addAll(blackList);
            return result;
        }
    }

    /**
     * The new size is read inside the lock and the event is posted after the lock is released, so
     * listeners that read the lists do not block on it.
     */
    private void removeFriend(ContactInfo contact) {
        FriendUpdateEvent event;
        synchronized (friendsLock) {
            friendList.remove(contact);
            event = new FriendUpdateEvent(0, friendList.size());
        }
        EventBus.getInstance().post("com.valnetec.core.manager.event.ContactEvent.TYPE_ON_CONTACT_LIST_UPDATED", event);
    }

    @Override
    public void deleteBlackListEntry(int uid) {
        UidTimeRecord record = ServiceLocator.get(FriendManager.class).getBlackListEntry(uid);
        if (record != null) {
            deleteBlackListEntryLocal(record);
        }
    }

    /**
     * Removes the record from memory, deletes its row by uid and posts a list-updated event with a
     * count of 0.
     */
    private void deleteBlackListEntryLocal(UidTimeRecord record) {
        synchronized (blackListLock) {
            blackList.remove(record);
        }
        getDatabase().delete("blackList", "uid = ? ", new String[] { String.valueOf(record.getUid()) }, null);
        EventBus.getInstance().post("com.valnetec.core.manager.event.ContactEvent.TYPE_ON_CONTACT_LIST_UPDATED",
                new FriendUpdateEvent(0, Integer.valueOf(0)));
    }

    /**
     * Anything not of type 1 is ignored. The contact is appended without checking whether it is
     * already there, and the whole list is re-sorted on each add. The size in the event is read
     * after the lock is released.
     */
    final void addFriendLocal(ContactInfo contact) {
        if (contact.getFriendType() == 1) {
            FriendUpdateEvent event;
            synchronized (friendsLock) {
                this.friendList.add(contact);
                System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
                Collections.sort(this.friendList, contactComparator);
            }
            event = new FriendUpdateEvent(0, this.friendList.size());
            EventBus.getInstance().post("com.valnetec.core.manager.event.ContactEvent.TYPE_ON_CONTACT_LIST_UPDATED", event);
        }
    }

    /**
     * Adds the record in memory, inserts its row, then posts both the black-list-added event and a
     * list-updated event.
     */
    private void addBlackListEntry(UidTimeRecord record) {
        synchronized (blackListLock) {
            blackList.add(record);
        }
        insertBlackListEntry(record);
        BlackListAddedEvent contactEvent = new BlackListAddedEvent(0, record);
        EventBus.getInstance().post("com.valnetec.core.manager.event.ContactEvent.TYPE_ON_ADD_BLACK_LIST", contactEvent);
        EventBus.getInstance().post("com.valnetec.core.manager.event.ContactEvent.TYPE_ON_CONTACT_LIST_UPDATED",
                new FriendUpdateEvent(0, Integer.valueOf(0)));
    }

    /**
     * The caller's list is sorted in place before its contents are copied, so callers see their
     * own list reordered.
     */
    final void replaceFriends(List<ContactInfo> list) {
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        Collections.sort(list, contactComparator);
        FriendUpdateEvent event;
        synchronized (friendsLock) {
            friendList.clear();
            friendList.addAll(list);
        }
        event = new FriendUpdateEvent(0, friendList.size());
        EventBus.getInstance().post("com.valnetec.core.manager.event.ContactEvent.TYPE_ON_CONTACT_LIST_UPDATED", event);
    }

    /**
     * The count is taken under the lock so that the black-list event matches the list that was
     * installed.
     */
    final void replaceBlackList(List<UidTimeRecord> list) {
        BlackListEvent event;
        synchronized (blackListLock) {
            blackList.clear();
            blackList.addAll(list);
            event = new BlackListEvent(0, blackList.size());
        }
        EventBus.getInstance().post("com.valnetec.core.manager.event.ContactEvent.TYPE_ON_BLACK_LIST_UPDATED", event);
        EventBus.getInstance().post("com.valnetec.core.manager.event.ContactEvent.TYPE_ON_CONTACT_LIST_UPDATED",
                new FriendUpdateEvent(0, Integer.valueOf(0)));
    }

    private void insertContact(ContactInfo contact) {
        ContentValues values = contact.toContentValues();
        DbManager.getAgent().getUserDatabase().insert("contacts", null, values, null);
    }

    private void insertBlackListEntry(UidTimeRecord record) {
        ContentValues values = record.toContentValues();
        DbManager.getAgent().getUserDatabase().insert("blackList", null, values, null);
    }

    @Override
    public void updateContact(ContactInfo contact) {
        ContentValues values = contact.toContentValues();
        DbManager.getAgent().getUserDatabase().update("contacts", values, "uid = ?",
                new String[] { String.valueOf(contact.getUid()) }, null);
    }

    @Override
    public List<ContactInfo> getDisplayContacts() {
        List<ContactInfo> list = new ArrayList<>();
        synchronized (displayLock) {
            list.addAll(displayContacts);
            return list;
        }
    }

    @Override
    public boolean isFriend(int uid) {
        ContactInfo contact = getContact(uid);
        return contact != null && contact.getFriendType() == 1;
    }

    final void fetchContactList() {
        // No callback is passed; onContactListResponse handles the reply and may start the full
        // sync chain.
        Map args = new ArrayMap();
        sendRpcRequest3((short) 14, "get_contact_list", args, null);
    }

    @Override
    public ContactInfo getOrCreateContact(Map map) {
        int id = MapReader.getInt(map, "uid");
        ContactInfo contact = getContact(id);
        if (contact == null) {
            contact = new ContactInfo();
            fillContact(map, contact);
            saveContact(contact);
        }
        return contact;
    }

    private void fillContact(Map map, ContactInfo contact) {
        contact.setCity(MapReader.getString(map, "city"));
        contact.setHeadImgUrl(MapReader.getString(map, "headimgurl"));
        // "uid" is cast straight to Number and is not read through MapReader, so the map must hold
        // it as a number.
        Number number = (Number) map.get("uid");
        contact.setUid(number.intValue());
        // Game ids are copied as ints into a JSONArray, the same form readContact rebuilds from
        // the "game_ids" column.
        ArrayList<Number> games = MapReader.getList(map, "games");
        if (games != null) {
            JSONArray array = new JSONArray();
            for (Number i : games) {
                array.put(i.intValue());
            }
            contact.setmGameIDJsonArray(array);
        }
        contact.setBirthdate(MapReader.getString(map, "birthdate"));
        contact.setGender((Integer) map.get("sex"));
        contact.setSignature(MapReader.getString(map, "sign"));
        contact.setNickname(MapReader.getString(map, "nickname"));
        contact.setId(MapReader.getString(map, "id"));
    }

    private void fetchByQuery(String ids, ResultCallback3<List<ContactInfo>> callback) {
        // The given callback goes to sendRequest, while the handler carries its own
        // PhoneRecommendCallback.
        sendRequest(new RecommendFriendHandler(ids, new PhoneRecommendCallback(this)), callback);
    }

    // operation: 0 resets the list, 1 appends missing entries, 2 replaces the list and the phone index
    final void applyContactList(List<ContactInfo> list, int operation) {
        boolean modified = false;
        synchronized (displayLock) {
            switch (operation) {
            case 0:
                displayContacts.clear();
                break;
            case 2:
                displayContacts.clear();
                contactsByPhone.clear();
                break;
            default:
                break;
            }
            // The user service is fetched once and kept, and it also serves getContactsInCity.
            if (userInfoService == null) {
                userInfoService = ServiceLocator.get(UserService.class);
            }
            int uid = userInfoService.getCurrentUser().getUid();
            // Cached friends and the current user are skipped. Operation 0 moves a duplicate to
            // the end and indexes it by phone; 1 only appends contacts that are absent and skips
            // the phone index; 2 adds every contact and indexes the non-empty phones. Example:
            // operation 1 with a friend, a new user Y and the current user appends only Y and sets
            // modified.
            for (ContactInfo contact : list) {
                ContactInfo c = contactCache.get(contact.getUid());
                if (c != null && c.getFriendType() == 1) {
                    continue;
                }
                if (uid != contact.getUid()) {
                    switch (operation) {
                    case 0:
                        if (displayContacts.contains(contact)) {
                            displayContacts.remove(contact);
                        }
                        displayContacts.add(contact);
                        contactsByPhone.put(contact.getmPhoneNum(), contact);
                        break;
                    case 1:
                        if (!displayContacts.contains(contact)) {
                            displayContacts.add(contact);
                        }
                        break;
                    case 2:
                        displayContacts.add(contact);
                        if (!TextUtils.isEmpty(contact.getmPhoneNum())) {
                            contactsByPhone.put(contact.getmPhoneNum(), contact);
                        }
                        break;
                    default:
                        break;
                    }
                    modified = true;
                }
            }
            // Only a reset or a full replace is re-sorted; appended entries stay in arrival order.
            switch (operation) {
            case 0:
                System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
                Collections.sort(displayContacts, displayComparator);
                break;
            case 2:
                System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
                Collections.sort(displayContacts, displayComparator);
                break;
            default:
                break;
            }
            if (modified) {
                // This runs while displayLock is held, and getDisplayContacts takes the same lock
                // again, which Java allows because monitors are re-entrant.
                notifyRecommended();
            }
        }
    }

    /**
     * Opens the database on first use and reads the saved "uid" preference once; -1 means it has
     * not been loaded yet.
     */
    private Database getDatabase() {
        if (database == null) {
            database = DbManager.getAgent().openDatabase("_coco_core.db");
        }
        if (currentUid == -1) {
            currentUid = PrefsHelper.get(CocoCoreApplication.getInstance().getApplicationContext()).getInt("uid", -1);
        }
        return database;
    }

    @Override
    public void fetchUsersByUids(List uids, int fetchExp, int fetchPhotos, ResultCallback3<List<ContactInfo>> callback) {
        ArrayMap args = new ArrayMap();
        args.put("uids", uids);
        if (fetchExp == 1) {
            args.put("exp", fetchExp);
        }
        if (fetchPhotos == 1) {
            args.put("photos", 1);
        }
        sendRpcRequest3((short) 5, "get_users_by_uids", args, callback);
    }

    @Override
    public void fetchUsers(List uids, ResultCallback3<List<ContactInfo>> callback) {
        fetchUsersByUids(uids, 0, 0, callback);
    }

    public void fetchPossibleFriends(ResultCallback3<List<ContactInfo>> callback) {
        Map args = new ArrayMap();
        sendRpcRequest3((short) 14, "possible_friends", args, callback);
    }

    /**
     * Turns the server's possible-friend list into suggestion entries. When both "exp_info" and
     * "level_info" are present, level_info wins: exp_info level 3 and level_info level 5 store 5.
     * The current user is skipped before anything is cached. Every entry gets source 2, and new
     * users are cached as type 7. Entries already being shown are updated in memory but are not
     * returned or written. The new entries are appended with applyContactList operation 1.
     */
    private void onPossibleFriendsResponse(RpcResponse response, Object requestData, final ResultCallback3 callback) {
        int status = response.getStatus();
        String msg = response.getMsg();
        if (response.getStatus() == 0) {
            Map data = response.getHr();
            int result = MapReader.getInt(data, "result");
            String reason = MapReader.getString(data, "reason");
            if (result == 0) {
                ArrayList<?> contactList = MapReader.getList(data, "data");
                List<ContactInfo> callbackList = new ArrayList<>();
                if (contactList == null) {
                    if (callback != null) {
                        notifyResult(callback, result, reason, callbackList);
                    }
                } else {
                    ContactInfo contact;
                    AccountInfo info = ServiceLocator.get(UserService.class).getCurrentUser();
                    for (int n = 0; n < contactList.size(); n++) {
                        Map obj = (Map)contactList.get(n);
                        int uid = MapReader.getInt(obj, "uid");
                        int gender = MapReader.getInt(obj, "sex");
                        String city = MapReader.getString(obj, "city");
                        String headImgUrl = MapReader.getString(obj, "headimgurl");
                        String birthdate = MapReader.getString(obj, "birthdate");
                        String sign = MapReader.getString(obj, "sign");
                        String nickname = MapReader.getString(obj, "nickname");
                        String id = MapReader.getString(obj, "id");
                        JSONArray games = null;
                        ArrayList<Number> gameArray = MapReader.getList(obj, "games");
                        if (gameArray != null) {
                            games = new JSONArray();
                            for (Number gameId : gameArray) {
                                games.put(gameId.intValue());
                            }
                        }
                        Map expInfo = (Map)obj.get("exp_info");
                        int lvlExp = 0;
                        int lv = 0;
                        int currExp = 0;
                        if (expInfo != null) {
                            lvlExp = MapReader.getInt(expInfo, "lvl_up_exp");
                            lv = MapReader.getInt(expInfo, "level");
                            currExp = MapReader.getInt(expInfo, "cur_exp");
                        }

                        Map levelInfo = MapReader.getMap(obj, "level_info");
                        int charm = 0;
                        if (levelInfo != null) {
                            lvlExp = MapReader.getInt(levelInfo, "lvlup_cost");
                            lv = MapReader.getInt(levelInfo, "level");
                            currExp = MapReader.getInt(levelInfo, "honor");
                            charm = MapReader.getInt(levelInfo, "charm");
                        }

                        // The check runs after parsing but before any lookup in contactCache, so
                        // the current user's own entry is never cached, stored or shown.
                        if (uid == info.uid) {
                            continue;
                        }

                        boolean saved = false;

                        contact = contactCache.get(uid);
                        if (contact == null) {
                            contact = new ContactInfo();
                            contact.setFriendType(7);
                            contactCache.put(uid, contact);
                            saved = true;
                        }
                        contact.setUid(uid);
                        contact.setGender(gender);
                        contact.setCity(city);
                        contact.setHeadImgUrl(headImgUrl);
                        contact.setBirthdate(birthdate);
                        contact.setSignature(sign);
                        contact.setNickname(nickname);
                        contact.setId(id);
                        contact.setmGameIDJsonArray(games);
                        contact.setmSource(2);
                        contact.setLevel(lv);
                        contact.setExpValue(currExp);
                        contact.setmLvlUpExp(lvlExp);
                        contact.setCharm(charm);

                        // The setters above have already run on the cached object, so a contact
                        // that is already displayed still shows the fresh values even though it is
                        // skipped here.
                        synchronized (displayLock) {
                            if (displayContacts.contains(contact)) {
                                continue;
                            }
                        }

                        callbackList.add(contact);

                        if (saved) {
                            insertContact(contact);
                        } else {
                            updateContact(contact);
                        }
                    }
                    if (callbackList != null) {
                        applyContactList(callbackList, 1);
                    }
                    if (callback != null) {
                        notifyResult(callback, result, reason, callbackList);
                    }
                }
            } else {
                if (callback != null) {
                    // On a server refusal the callback gets the raw response map in place of a
                    // contact list.
                    notifyResult(callback, result, reason, data);
                }
            }
        } else {
            if (callback != null) {
                notifyResult(callback, status, msg, null);
            }
        }
    }

    @Override
    public void fetchUsersByIds(ArrayList<String> ids, ResultCallback3<List<ContactInfo>> callback) {
        ArrayMap args = new ArrayMap();
        args.put("ids", ids);
        sendRpcRequest3((short) 5, "get_users_by_ids", args, callback);
    }

    @Override
    public void searchContacts(String keyword, ResultCallback3<List<ContactInfo>> callback) {
        ArrayList<ContactInfo> result = new ArrayList<>();
        new ContactSearchTask(this, keyword, result, callback).execute(new Void[0]);
    }

    /**
     * Caches and stores one contact per entry in "info". A new user is cached as type 7 and
     * inserted; a known one is updated. The level fields follow the same rule as the
     * possible-friends reply. Photos are packed as JSON objects with url, id and time, and
     * "photos_num" is stored only when a "photos" array came back. The current user is added to
     * the returned list before the skip below, so that user is returned and cached but never
     * written to the table.
     */
    private void onUsersResponse(RpcResponse response, Object requestData, final ResultCallback3 callback) {
        int status = response.getStatus();
        String msg = response.getMsg();
        Map data = response.getHr();
        if (status == 0) {
            int result = MapReader.getInt(data, "result");
            if (result == 0) {
                ArrayList<?> infoList = MapReader.getList(data, "info");
                List<ContactInfo> callbackList = new ArrayList<>();
                if (infoList == null) {
                    if (callback != null) {
                        notifyResult(callback, result, msg, callbackList);
                    }
                } else {
                    JSONArray photos;
                    ContactInfo contact;
                    AccountInfo info = ServiceLocator.get(UserService.class).getCurrentUser();
                    for (int n = 0; n < infoList.size(); n++) {
                        int uid;
                        int gender;
                        String city;
                        String headImgUrl;
                        String birthdate;
                        String sign;
                        String nickname;
                        String id;
                        Map obj = (Map)infoList.get(n);
                        uid = MapReader.getInt(obj, "uid");
                        gender = MapReader.getInt(obj, "sex");
                        city = MapReader.getString(obj, "city");
                        headImgUrl = MapReader.getString(obj, "headimgurl");
                        birthdate = MapReader.getString(obj, "birthdate");
                        sign = MapReader.getString(obj, "sign");
                        nickname = MapReader.getString(obj, "nickname");
                        id = MapReader.getString(obj, "id");
                        String sdkUnion = MapReader.getString(obj, "sdk_union");
                        String sdkOpenId = MapReader.getString(obj, "sdk_openid");

                        JSONArray games = null;
                        ArrayList<Number> gameArray = MapReader.getList(obj, "games");
                        if (gameArray != null) {
                            games = new JSONArray();
                            for (Number gameId : gameArray) {
                                games.put(gameId.intValue());
                            }
                        }
                        Map expInfo = (Map)obj.get("exp_info");
                        int lvlExp = 0;
                        int lv = 0;
                        int currExp = 0;
                        if (expInfo != null) {
                            lvlExp = MapReader.getInt(expInfo, "lvl_up_exp");
                            lv = MapReader.getInt(expInfo, "level");
                            currExp = MapReader.getInt(expInfo, "cur_exp");
                        }

                        Map levelInfo = MapReader.getMap(obj, "level_info");
                        int charm = 0;
                        if (levelInfo != null) {
                            lvlExp = MapReader.getInt(levelInfo, "lvlup_cost");
                            lv = MapReader.getInt(levelInfo, "level");
                            currExp = MapReader.getInt(levelInfo, "honor");
                            charm = MapReader.getInt(levelInfo, "charm");
                        }

                        ArrayList<Map> photoArray = (ArrayList<Map>)obj.get("photos");
                        int photoNum = 0;
                        photos = null;
                        if (photoArray != null) {
                            photoNum = MapReader.getInt(obj, "photos_num");
                            photos = new JSONArray();
                            AnnouncementItem announcementItem = null;
                            String url = null;
                            String id1 = null;
                            String time = null;
                            for (Map map : photoArray) {
                                announcementItem = new AnnouncementItem();
                                url = MapReader.getString(map, "url");
                                id1 = MapReader.getString(map, "id");
                                time = MapReader.getString(map, "time");
                                announcementItem.setUrl(url);
                                announcementItem.setTitle(id1);
                                announcementItem.setContent(time);
                                JSONObject json = new JSONObject();
                                try {
                                    json.put("url", url);
                                    json.put("id", id1);
                                    json.put("time", time);
                                    photos.put(json);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        Map tags = MapReader.getMap(obj, "tags");

                        boolean saved = false;

                        contact = contactCache.get(uid);
                        if (contact == null) {
                            contact = new ContactInfo();
                            contact.setFriendType(7);
                            contactCache.put(uid, contact);
                            saved = true;
                        }
                        contact.setUid(uid);
                        contact.setGender(gender);
                        contact.setCity(city);
                        contact.setHeadImgUrl(headImgUrl);
                        contact.setBirthdate(birthdate);
                        contact.setSignature(sign);
                        contact.setNickname(nickname);
                        contact.setId(id);
                        contact.setmGameIDJsonArray(games);
                        contact.setLevel(lv);
                        contact.setExpValue(currExp);
                        contact.setmLvlUpExp(lvlExp);
                        contact.setCharm(charm);
                        contact.setmSdkOpenId(sdkOpenId);
                        contact.setmSdkUnion(sdkUnion);
                        contact.setTags(tags);
                        if (photos != null) {
                            contact.setmPhotoJson(photos.toString());
                            contact.setmPhotoNum(photoNum);
                        }

                        callbackList.add(contact);

                        if (contact.getUid() == info.getUid()) {
                            continue;
                        }

                        if (saved) {
                            insertContact(contact);
                        } else {
                            updateContact(contact);
                        }

                    }
                    if (callback != null) {
                        notifyResult(callback, result, msg, callbackList);
                    }
                }
            } else {
                // A server refusal takes its message from the body's "reason"; a success passes
                // the transport message along.
                String reason = MapReader.getString(data, "reason");
                if (callback != null) {
                    notifyResult(callback, result, reason, null);
                }
            }
        } else {
            if (callback != null) {
                notifyResult(callback, status, msg, null);
            }
        }
    }

    @Override
    public List<ContactInfo> getContactsByGame(int gameId) {
        List<ContactInfo> result = new ArrayList<>();
        for (ContactInfo contact : friendList) {

            List<Integer> ids = JsonUtils.toIntList(contact.getmGameIDJsonArray());
            if (containsId(ids, gameId)) {
                result.add(contact);
            }
        }
        return result;
    }

    private boolean containsId(List<Integer> ids, int gameId) {

        if (ids != null) {
            return ids.contains(gameId);
        }
        return false;
    }

    private UserService userInfoService;

    @Override
    public List<ContactInfo> getContactsInCity() {
        if (userInfoService == null) {
            userInfoService = ServiceLocator.get(UserService.class);
        }
        List<ContactInfo> contacts = new ArrayList<>();
        AccountInfo info = userInfoService.getCurrentUser();
        String userCity = info.getCity();
        if (userCity != null) {
            for (ContactInfo contact : friendList) {
                if (contact.getCity() != null && contact.getCity().equals(userCity)) {
                    contacts.add(contact);
                }
            }
        }
        return contacts;
    }

    /**
     * Receives the request list that subscribeUserInfo asks the ListRequest service to fetch.
     */
    private ResultCallback3<List<LocalAddressContact>> userInfoCallback = new FriendListCallback(this, this);

    final void subscribeUserInfo() {
        ServiceLocator.get(ListRequest.class).fetchRequestList(userInfoCallback);
    }

    private void notifyRecommended() {
        // Posts a snapshot of the display list, so listeners never hold the guarded list itself.
        List<ContactInfo> contacts = getDisplayContacts();
        EventBus.getInstance().post("com.valnetec.core.manager.event.ContactEvent.TYPE_ON_RECOMMENDED_CONTACT_LIST",
                new RecommendedListEvent(0, contacts));
    }

    @Override
    public List<ContactInfo> searchFriends(String key) {
        List<ContactInfo> result;
        if (!TextUtils.isEmpty(key) && this.friendList != null && !this.friendList.isEmpty()) {
            key = key.toUpperCase();
            result = new ArrayList<>();
            for (ContactInfo contact : this.friendList) {
                String nickName = contact.getNickname().toUpperCase();
                String stringValue = TextUtils.isEmpty(contact.getRemark()) ? "" : contact.getRemark().toUpperCase();
                String idStr = contact.getId().toUpperCase();
                if (nickName.contains(key) || stringValue.contains(key) || idStr.contains(key))
                    result.add(contact);
            }
        } else {
            result = new ArrayList<>();
        }
        return result;
    }

    /**
     * Guarded by recommendedLock; within this class it is refilled only from the customer-service
     * agents reply.
     */
    private List<ContactInfo> recommendedContacts = new ArrayList<>();

    @Override
    public List<ContactInfo> getRecommendedContacts() {
        List<ContactInfo> list = new ArrayList<>();
        synchronized (recommendedLock) {
            for (ContactInfo contact : recommendedContacts) {
                list.add(contact);
            }
            return list;
        }
    }

    /**
     * The size in the event is read after the lock is released.
     */
    final void replaceRecommended(List<ContactInfo> list) {
        FriendUpdateEvent event;
        synchronized (recommendedLock) {
            recommendedContacts.clear();
            recommendedContacts.addAll(list);
        }
        event = new FriendUpdateEvent(0, recommendedContacts.size());
        EventBus.getInstance().post("com.valnetec.core.manager.event.ContactEvent.TYPE_ON_CONTACT_LIST_UPDATED", event);
    }

    final void requestCustomerServiceAgents() {
        // Goes to app id 4 with no callback; onCustomerServiceResponse installs the result.
        Map args = new ArrayMap();
        sendRpcRequest3((short) 4, "support.customer_service_agents", args, null);
    }

    /**
     * Each agent is parsed into a contact and its row is replaced, then the whole recommended list
     * is swapped at once. A reply without "agents" leaves the list as it was. The callback is
     * always given a null data value, on success and on failure.
     */
    private void onCustomerServiceResponse(RpcResponse response, Object requestData, final ResultCallback3 callback) {
        int status = response.getStatus();
        String msg = response.getMsg();
        Map data = response.getHr();
        if (status == 0 && data != null) {
            List<ContactInfo> result = new ArrayList<>();
            List<Map> agents = MapReader.getList(data, "agents");
            if (agents != null) {
                for (Map map : agents) {
                    ContactInfo contact = FriendParser.parseFriend(map);
                    ContentValues values = contact.toContentValues();
                    DbManager.getAgent().getUserDatabase().replace("contacts", null, values, null);
                    result.add(contact);
                }
                replaceRecommended(result);
            }
        }
        notifyResult(callback, status, msg, null);
    }
}
