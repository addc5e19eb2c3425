package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The family (家族) API, as FamilyService implements it: RPC app id 4, "family.*". Most calls
 * deliver their outcome asynchronously through a ResultCallback3; the default methods at the end
 * are the other names callers use for the same calls.
 */
public interface ItemApi extends BaseCallback {
    /** The signed-in user's family as last loaded. */
    FamilyInfo currentItem();

    /** bind_member_room */
    void fetchItemPage(int familyUid, int ownerUid, String roomId, ResultCallback3 callback);

    /** invite_join */
    void fetchItemsByType(int familyUid, int inviteUid, ResultCallback3 callback);

    /** operate_apply: answers a join request (operation 1 agree). */
    void fetchItemByName(int familyUid, int ownerUid, int operation, ResultCallback3 callback);

    /** apply_join with a join mode. */
    void fetchItemsByQuery(int familyUid, String reason, int joinMode, ResultCallback3<Integer> callback);

    /** apply_join */
    void fetchItemDetail(int familyUid, String reason, ResultCallback3<Integer> callback);

    /** update_family_info with slogan and summary only. */
    void fetchItemRange(int familyUid, String slogan, String summary, ResultCallback3 callback);

    /**
     * update_family_info. Five of the arguments are Strings in a fixed order: keep call sites in
     * this order, since a swap would still compile.
     */
    void submitItem(int familyUid, String familyName, String logo, String slogan, String summary, String background, int verifyMode, ResultCallback3 callback);

    /** kick_members; objs is a raw List of uids. */
    void fetchItemsList(int familyUid, List objs, ResultCallback3 callback);

    /** Answers at once when the family is loaded, otherwise loads it first. */
    void bindItem(LoadingResultCallback<FamilyInfo> callback);

    /** create_require */
    void fetchAllItems(ResultCallback3<Map> callback);

    /** search */
    void fetchItemsForKey(String key, ResultCallback3<ArrayList<FamilyInfo>> callback);

    /** Uploads an image file; the callback gets its url. */
    void searchItems(String file, String uid, ResultCallback3<String> callback);

    /** create_family, in the same string order as submitItem. */
    void updateItem(String familyName, String logo, String slogan, String summary, String background, ResultCallback3<Integer> callback);

    /** operate_invite: answers an invitation. */
    void removeItemPage(int familyUid, int inviterUid, int operation, ResultCallback3 callback);

    /** list */
    void removeItemsByType(int page, int pageSize, ResultCallback3<ArrayList<FamilyInfo>> callback);

    /** unbind_member_room */
    void removeItemByName(int familyUid, int ownerUid, String roomId, ResultCallback3 callback);

    /** get_family_info */
    void removeItem(int familyUid, ResultCallback3<FamilyInfo> callback);

    /** read_post */
    void removeItemByQuery(int familyUid, String id, ResultCallback3 callback);

    /** add_post */
    void removeItemRange(int familyUid, String title, String content, ResultCallback3 callback);

    /** del_post */
    void removeItemsForKey(String id, ResultCallback3 callback);

    /** True when the signed-in user's family is loaded and he is in one. */
    boolean isItemLoaded();

    /** update_mem_status */
    void reorderItems(int familyUid, int objId, int status, ResultCallback3 callback);

    /** The member list (HTTP), paged results of GuildMember. */
    void reorderItemPage(int familyUid, int page, ResultCallback3<PagedResult<GuildMember>> callback);

    /** pray_info */
    void reorderItem(int familyUid, ResultCallback3 callback);

    /** post_list */
    void rateItems(int familyUid, int page, int pageSize, ResultCallback3<List<FamilyPostInfo>> callback);

    /** resign_leader */
    void rateItem(int familyUid, int targetUid, ResultCallback3<Void> callback);

    /** family_lv_info */
    void rateItemDetail(int familyUid, ResultCallback3 callback);

    /** buy */
    void hideItems(int familyUid, int goodsId, ResultCallback3<Map> callback);

    /** pray */
    void hideItem(int familyUid, ResultCallback3 callback);

    /** quit_family */
    void pinItem(int familyUid, ResultCallback3 callback);

    /** family_guard */
    void shareItem(int familyUid, ResultCallback3 callback);

    /** The current contribution. */
    int itemCount();

    /** family_event */
    void fetchItemTags(int familyUid, ResultCallback3<List<FamilyEvent>> callback);

    /** get_user_family */
    void fetchItemOwner(int uid, ResultCallback3<FamilyInfo> callback);

    /** resign_vice_leader */
    void flagItem(int familyUid, ResultCallback3<Void> callback);

    /** member_room_info */
    void fetchItemComments(int familyUid, ResultCallback3<List<FamilyRoomInfo>> callback);

    /** shop_ui */
    void fetchItemMedia(int familyUid, ResultCallback3<ShopData> callback);

    default FamilyInfo getFamilyInfo() {
        return currentItem();
    }

    default FamilyInfo getMyFamilyInfo() {
        return currentItem();
    }

    default boolean hasJoinedFamily() {
        return isItemLoaded();
    }

    default void fetchFamilyInfo(int uid, ResultCallback3 callback) {
        fetchItemOwner(uid, callback);
    }

    /** The family page asks by the family's uid (get_family_info). */
    default void requestFamilyInfo(int familyUid, ResultCallback3 callback) {
        removeItem(familyUid, callback);
    }

    default void uploadImage(String file, String uid, ResultCallback3 callback) {
        searchItems(file, uid, callback);
    }

    default void markPostRead(int familyUid, String postId, ResultCallback3 callback) {
        removeItemByQuery(familyUid, postId, callback);
    }

    default void replyInvitation(int familyUid, int inviterUid, int operation, ResultCallback3 callback) {
        removeItemPage(familyUid, inviterUid, operation, callback);
    }

    default void handleJoinRequest(int familyUid, int applicantUid, int operation, ResultCallback3 callback) {
        fetchItemByName(familyUid, applicantUid, operation, callback);
    }

    default void requestBlessInfo(int familyUid, ResultCallback3 callback) {
        reorderItem(familyUid, callback);
    }

    default void requestBlessResult(int familyUid, ResultCallback3 callback) {
        hideItem(familyUid, callback);
    }

    default void requestFamilyEvents(int familyUid, ResultCallback3 callback) {
        fetchItemTags(familyUid, callback);
    }

    default void requestGuardInfo(int familyUid, ResultCallback3 callback) {
        shareItem(familyUid, callback);
    }

    default void quitFamily(int familyUid, ResultCallback3 callback) {
        pinItem(familyUid, callback);
    }

    default void requestMemberList(int familyUid, int page, ResultCallback3 callback) {
        reorderItemPage(familyUid, page, callback);
    }
}
