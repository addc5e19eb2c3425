package unnamed;

import com.valnetec.core.CocoCoreApplication;

import java.util.List;
import java.util.Map;

/**
 * The gift configuration and gift records as the coco gift screens ask for them: the gift API
 * (GiftManager) under the names those screens use.
 */
public interface GiftConfigManager extends ConfigApi {

    /** The configured gifts that can be bought. */
    default List<GiftConfigItem> getGifts() {
        return getConfigItems();
    }

    default GiftConfigItem getGiftInfo(int giftId) {
        return getConfigItem(giftId);
    }

    /** Downloads and unpacks a gift's html animation unless it is there already. */
    default void requestGiftDownload(String resUrl) {
        removeConfig(resUrl);
    }

    /** A page of the gifts the user was given ("pay.get_my_items_i_gain"). */
    default void queryGifts(int limit, int itemId, String itemType, Map svrData, ResultCallback3<Map> callback) {
        fetchConfigByName(limit, itemId, itemType, svrData, callback);
    }

    /** A page of the people who gave the user the most diamonds ("pay.diamond_board"). */
    default void loadGainGiftOrder(int limit, Map svrData, ResultCallback3<Map> callback) {
        fetchConfigForId(limit, svrData, callback);
    }

    /** The roses the user has received, as last stored for the signed-in user. */
    default long getRoseCount() {
        int uid = ServiceLocator2.get(UserManager.class).getUid();
        return PreferenceStore.getInstance(CocoCoreApplication.getAppContext()).getLong(PreferenceStore.roseCountKey(uid), 0L);
    }
}
