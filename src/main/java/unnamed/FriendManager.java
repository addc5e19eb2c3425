package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Local contact cache plus server calls for friend relations.
 */
public interface FriendManager extends BaseCallback {
    Contact getContact(int userId);

    Contact parseContact(Map userInfo);

    /**
     * Returns defaultName when the user has no remark set.
     */
    String getRemarkName(int userId, String defaultName);

    List<Contact> getAllContacts();

    List<Contact> getContactsByGroup(String groupName);

    void updateContact(int userId, int type, int value, ResultCallback callback);

    void checkRelation(int userId, int type, ResultCallback<Integer> callback);

    /**
     * source, type and message are passed with the friend request as given.
     */
    void addFriend(int userId, String name, int source, int type, String message, ResultCallback callback);

    void setRemark(int userId, String remark, ResultCallback callback);

    void saveContact(Contact contact);

    void searchContacts(String keyword, ResultCallback<List<Contact>> callback);

    void fetchContactsByIds(ArrayList<String> ids, ResultCallback<List<Contact>> callback);

    /**
     * start and count page the given ids.
     */
    void fetchContactsPage(List ids, int start, int count, ResultCallback<List<Contact>> callback);

    void fetchContacts(List ids, ResultCallback<List<Contact>> callback);

    void removeContact(int userId);

    void deleteFriend(int userId, ResultCallback callback);

    List<Contact> getContactsByType(int type);

    void blockFriend(int userId, ResultCallback callback);

    /**
     * A per-user time record, also listed by getUidTimeRecords.
     */
    UidTimeRecord getUidTimeRecord(int userId);

    boolean isFriend(int userId);

    void fetchFriendCount(int type, ResultCallback<Integer> callback);

    List<UidTimeRecord> getUidTimeRecords();

    List<Contact> getFriends();

    List<Contact> getFollowers();

    List<Contact> getBlacklist();
}
