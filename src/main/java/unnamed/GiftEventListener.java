/*
 * Handles a gift event by loading the gifted item's icon at 65x65 and then flying the gift into
 * the vow pool. Null gifts, gifts with an empty pool, gifts paid by the current user and items
 * with no icon are skipped.
 */
package unnamed;

import android.text.TextUtils;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.valnetec.common.room.BullFightRoomActivity;

public class GiftEventListener implements EventListener {

    final BullFightRoomActivity activity;

    public GiftEventListener(BullFightRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String s, Object o) {
        onGiftEvent(s, (GiftInfo2) o);
    }

    public void onGiftEvent(String s, GiftInfo2 gift) {
        // A pool size of 0 or less, or a payer uid equal to the logged-in uid, ends handling with
        // no animation.
        if (gift != null && gift.getPoolSize() > 0
                && gift.getPayUid() != ServiceLocator2.get(UserManager.class).getUid()) {
            // The item id is looked up in StatsApi; a null role or an empty icon URL also ends
            // handling here.
            RoleInfo roleInfo = ServiceLocator2.get(StatsApi.class).getStat(gift.getItemId());
            if (roleInfo != null && !TextUtils.isEmpty(roleInfo.getIcon()) ) {
                final ImageSize imageSize = new ImageSize(65, 65);
                ImageLoadHelper.loadImageWithSize(roleInfo.getIcon(), imageSize,
                        new GiftImageLoadListener(this, gift));
            }
        }
    }
}
