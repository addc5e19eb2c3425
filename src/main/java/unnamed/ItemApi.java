package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Item operations keyed by an int id. Most of them deliver their outcome asynchronously through a
 * ResultCallback3.
 */
public interface ItemApi extends BaseCallback {
    FamilyInfo currentItem();

    void fetchItemPage(int id, int page, int size, ResultCallback3 callback);

    void fetchItemsByType(int id, int type, ResultCallback3 callback);

    void fetchItemByName(int id, int type, String name, ResultCallback3 callback);

    /**
     * The callback is typed Integer here, unlike the untyped callbacks of the paging variants.
     */
    void fetchItemsByQuery(int id, String query, int page, ResultCallback3<Integer> callback);

    void fetchItemDetail(int id, String key, ResultCallback3<Integer> callback);

    void fetchItemRange(int id, String from, String to, ResultCallback3 callback);

    /**
     * Seven arguments in a fixed order: name, title, content, image, extra, type. Keep call sites
     * in this order, since five of them are Strings and a swap would still compile.
     */
    void submitItem(int id, String name, String title, String content, String image, String extra, int type, ResultCallback3 callback);

    /**
     * ids is a raw List, so the element type is not checked at compile time.
     */
    void fetchItemsList(int id, List ids, ResultCallback3 callback);

    /**
     * This is the only method here that takes a LoadingResultCallback instead of a
     * ResultCallback3.
     */
    void bindItem(LoadingResultCallback<FamilyInfo> callback);

    void fetchAllItems(ResultCallback3<Map> callback);

    void fetchItemsForKey(String key, ResultCallback3<ArrayList<FamilyInfo>> callback);

    void searchItems(String keyword, String type, ResultCallback3<String> callback);

    /**
     * Same string order as submitItem, but without the id and type arguments.
     */
    void updateItem(String name, String title, String content, String image, String extra, ResultCallback3<Integer> callback);

    void removeItemPage(int id, int page, int size, ResultCallback3 callback);

    void removeItemsByType(int id, int type, ResultCallback3<ArrayList<FamilyInfo>> callback);

    void removeItemByName(int id, int type, String name, ResultCallback3 callback);

    void removeItem(int id, ResultCallback3<FamilyInfo> callback);

    void removeItemByQuery(int id, String query, ResultCallback3 callback);

    void removeItemRange(int id, String from, String to, ResultCallback3 callback);

    void removeItemsForKey(String key, ResultCallback3 callback);

    boolean isItemLoaded();

    void reorderItems(int id, int from, int to, ResultCallback3<Void> callback);

    /**
     * Paged results arrive wrapped in PagedResult, parameterised with FamilyMember.
     */
    void reorderItemPage(int id, int page, ResultCallback3<PagedResult<FamilyMember>> callback);

    void reorderItem(int id, ResultCallback3 callback);

    void rateItems(int id, int type, int score, ResultCallback3<List<EventInfo>> callback);

    void rateItem(int id, int score, ResultCallback3<Void> callback);

    void rateItemDetail(int id, ResultCallback3 callback);

    void hideItems(int id, int type, ResultCallback3<Map> callback);

    void hideItem(int id, ResultCallback3 callback);

    void pinItem(int id, ResultCallback3 callback);

    void shareItem(int id, ResultCallback3 callback);

    int itemCount();

    void fetchItemTags(int id, ResultCallback3<List<FamilyTag>> callback);

    void fetchItemOwner(int id, ResultCallback3<FamilyInfo> callback);

    void flagItem(int id, ResultCallback3<Void> callback);

    void fetchItemComments(int id, ResultCallback3<List<FamilyRoomInfo>> callback);

    void fetchItemMedia(int id, ResultCallback3<ShopData> callback);
}
