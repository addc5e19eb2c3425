/*
 * Declares the app's contact cache and friend-relation calls: lookups that return ContactInfo
 * entries, server calls that report through a ResultCallback3, and blacklist bookkeeping keyed by
 * uid. The abstract methods are the real operations. Every default method either forwards to one
 * of them under another name or works on PENDING_REQUESTS, so implementers write only the abstract
 * set. PENDING_REQUESTS is a static field of the interface, so all implementations and callers
 * share one set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Local contact cache plus server calls for friend relations. ContactManager implements it (as
 * ContactService, which extends it). The default methods are the other names callers use.
 */
public interface FriendManager extends BaseCallback {
    /** Users a friend request is on its way to, until its answer arrives. */
    Set<Integer> PENDING_REQUESTS = Collections.newSetFromMap(new ConcurrentHashMap<Integer, Boolean>());

    /**
     * getContactInfo and getFriend both forward here.
     */
    ContactInfo getContact(int uid);

    /**
     * The cached contact for the map's uid, filled from the map (created when missing).
     */
    ContactInfo getOrCreateContact(Map map);

    /**
     * Every display-name alias below (getDisplayName, getShowName, getNickname, getFriendName,
     * getRemark, getRemarkName, getString) forwards here and passes defaultName through unchanged.
     */
    String getContactName(int uid, String defaultName);

    List<ContactInfo> getFriendsList();

    List<ContactInfo> getDisplayContacts();

    List<ContactInfo> getContactsByGame(int gameId);

    List<ContactInfo> getContactsInCity();

    List<ContactInfo> getRecommendedContacts();

    /**
     * searchContacts(String) forwards here, while the searchContacts(String, callback) overload is
     * the server call.
     */
    List<ContactInfo> searchFriends(String key);

    boolean isFriend(int uid);

    void updateContact(ContactInfo contact);

    /**
     * Asks uid to become a friend; source and reqId say where the request came from.
     */
    void sendInvite(int uid, int source, int reqId, ResultCallback3 callback);

    /**
     * The same, with a greeting and the source's name.
     */
    void sendInviteWithMessage(int uid, String msg, int source, int reqId, String sourceName, ResultCallback3 callback);

    /**
     * Answers uid's friend request with status.
     */
    void respondInvite(int uid, int status, ResultCallback3 callback);

    void setRemark(int uid, String remark, ResultCallback3 callback);

    void deleteContact(int uid, ResultCallback3 callback);

    void addBlackList(int uid, ResultCallback3 callback);

    void removeBlackList(int uid, ResultCallback3 callback);

    UidTimeRecord getBlackListEntry(int uid);

    List<UidTimeRecord> getBlackList();

    void deleteBlackListEntry(int uid);

    /**
     * The four defaults that forward here pass fetchExp and fetchPhotos through untouched.
     */
    void fetchUsersByUids(List uids, int fetchExp, int fetchPhotos, ResultCallback3<List<ContactInfo>> callback);

    /**
     * Also the target of refreshContact and addFriends; refreshContact passes a one-element list
     * and a null callback.
     */
    void fetchUsers(List uids, ResultCallback3<List<ContactInfo>> callback);

    void fetchUsersByIds(ArrayList<String> ids, ResultCallback3<List<ContactInfo>> callback);

    void searchContacts(String keyword, ResultCallback3<List<ContactInfo>> callback);

    // ---- the callers' other names for the calls above ----

    default ContactInfo getContactInfo(int uid) { return getContact(uid); }

    default ContactInfo getFriend(int uid) { return getContact(uid); }

    default ContactInfo parseContact(Map map) { return getOrCreateContact(map); }

    default String getDisplayName(int uid, String defaultName) { return getContactName(uid, defaultName); }

    /**
     * The int default is turned into its decimal string, so getDisplayName(5, 0) passes "0" as the
     * default name.
     */
    default String getDisplayName(int uid, int defaultName) { return getContactName(uid, String.valueOf(defaultName)); }

    default String getShowName(int uid, String defaultName) { return getContactName(uid, defaultName); }

    default String getNickname(int uid, String defaultName) { return getContactName(uid, defaultName); }

    default String getFriendName(int uid, String defaultName) { return getContactName(uid, defaultName); }

    default String getRemark(int uid, String defaultName) { return getContactName(uid, defaultName); }

    default String getRemarkName(int uid, String defaultName) { return getContactName(uid, defaultName); }

    default String getString(int uid, String defaultName) { return getContactName(uid, defaultName); }

    default List<ContactInfo> getContacts() { return getFriendsList(); }

    default List<ContactInfo> getContactList() { return getFriendsList(); }

    default List<ContactInfo> getFriends() { return getFriendsList(); }

    /**
     * Strangers map to getRecommendedContacts, whereas getRecommendedContactList maps to
     * getDisplayContacts, so the two names reach different methods.
     */
    default List<ContactInfo> getStrangerList() { return getRecommendedContacts(); }

    default List<ContactInfo> getContactsByGameId(int gameId) { return getContactsByGame(gameId); }

    default List<ContactInfo> getSameCityContactList() { return getContactsInCity(); }

    default List<ContactInfo> getRecommendedContactList() { return getDisplayContacts(); }

    default List<ContactInfo> searchContacts(String key) { return searchFriends(key); }

    default UidTimeRecord getBlacklistItem(int uid) { return getBlackListEntry(uid); }

    /**
     * addFriend, requestAddFriend and the variants that take a message only send the invite; none
     * of them touches PENDING_REQUESTS, which markAdding changes separately.
     */
    default void addFriend(int uid, int source, int reqId, ResultCallback3 callback) { sendInvite(uid, source, reqId, callback); }

    default void requestAddFriend(int uid, int source, int reqId, ResultCallback3 callback) { sendInvite(uid, source, reqId, callback); }

    default void addFriend(int uid, String msg, int source, int reqId, String sourceName, ResultCallback3 callback) {
        sendInviteWithMessage(uid, msg, source, reqId, sourceName, callback);
    }

    default void applyFriend(int uid, String msg, int source, int reqId, String sourceName, ResultCallback3 callback) {
        sendInviteWithMessage(uid, msg, source, reqId, sourceName, callback);
    }

    default void addMember(int uid, String msg, int source, int reqId, String sourceName, ResultCallback3 callback) {
        sendInviteWithMessage(uid, msg, source, reqId, sourceName, callback);
    }

    default void replyFriendRequest(int uid, int status, ResultCallback3 callback) { respondInvite(uid, status, callback); }

    default void agreeFriend(int uid, int status, ResultCallback3 callback) { respondInvite(uid, status, callback); }

    default void updateRemark(int uid, String remark, ResultCallback3 callback) { setRemark(uid, remark, callback); }

    default void addToBlacklist(int uid, ResultCallback3 callback) { addBlackList(uid, callback); }

    default void removeFromBlacklist(int uid, ResultCallback3 callback) { removeBlackList(uid, callback); }

    default void removeFromBlackList(int uid, ResultCallback3 callback) { removeBlackList(uid, callback); }

    /**
     * These raw-typed defaults accept any ResultCallback3 and pass it to fetchUsers unchanged.
     */
    default void fetchContacts(List uids, ResultCallback3 callback) { fetchUsers(uids, callback); }

    default void loadContacts(List uids, ResultCallback3 callback) { fetchUsers(uids, callback); }

    default void fetchList(List uids, ResultCallback3 callback) { fetchUsers(uids, callback); }

    default void requestContacts(List uids, ResultCallback3 callback) { fetchUsers(uids, callback); }

    default void fetchContacts(List uids, int fetchExp, int fetchPhotos, ResultCallback3 callback) {
        fetchUsersByUids(uids, fetchExp, fetchPhotos, callback);
    }

    default void requestContactInfo(List uids, int fetchExp, int fetchPhotos, ResultCallback3 callback) {
        fetchUsersByUids(uids, fetchExp, fetchPhotos, callback);
    }

    default void fetchMemberInfo(List uids, int fetchExp, int fetchPhotos, ResultCallback3 callback) {
        fetchUsersByUids(uids, fetchExp, fetchPhotos, callback);
    }

    default void requestUserInfo(List uids, int fetchExp, int fetchPhotos, ResultCallback3 callback) {
        fetchUsersByUids(uids, fetchExp, fetchPhotos, callback);
    }

    /**
     * The string keys go to fetchUsersByIds unchanged.
     */
    default void searchByKeywords(ArrayList<String> keys, ResultCallback3 callback) { fetchUsersByIds(keys, callback); }

    default void findUsers(ArrayList<String> keys, ResultCallback3 callback) { fetchUsersByIds(keys, callback); }

    /**
     * Loads the user again from the server into the cache (after a friend change).
     */
    default void refreshContact(int uid) { fetchUsers(Collections.singletonList(uid), null); }

    /**
     * Loads these users into the cache.
     */
    default void addFriends(List uids, ResultCallback3 callback) { fetchUsers(uids, callback); }

    /** Notes that a friend request to uid is being sent. */
    default void markAdding(int uid) { PENDING_REQUESTS.add(uid); }

    /**
     * prepareAddFriend and prepareFriendRequest do the same as markAdding; adding a uid twice
     * leaves a single entry.
     */
    default void prepareAddFriend(int uid) { markAdding(uid); }

    default void prepareFriendRequest(int uid) { markAdding(uid); }

    /** The request to uid was answered. */
    default void removeRequest(int uid) { PENDING_REQUESTS.remove(uid); }

    /**
     * True from markAdding until removeRequest is called for the same uid; removing a uid that was
     * never added does nothing.
     */
    default boolean isAdding(int uid) { return PENDING_REQUESTS.contains(uid); }

    /** Records that a card (type 1 user, 5 public account) was opened. */
    default void addViewRecord(int type, int uid) { Logger2.info("FriendManager", "view card type=%d uid=%d", type, uid); }
}
