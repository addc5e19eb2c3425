/*
 * Starts the vow-pool gift animation for gifts paid by other users. It looks up the gift item's
 * icon through StatsApi, loads it at 65 by 65 pixels, and hands the result to
 * GiftImageLoadCallback, which plays the animation.
 */
package unnamed;

import android.text.TextUtils;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.valnetec.common.room.VoiceRoomActivity;

public class GiftAvatarListener implements EventListener {

    final VoiceRoomActivity activity;

    public GiftAvatarListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String eventType, Object data) {
        showGiftAvatar(eventType, (GiftInfo2) data);
    }

    public void showGiftAvatar(String eventType, GiftInfo2 giftInfo) {
        // All three must hold: a payload is present, the pool size is positive, and the payer is
        // not the current user.
        if (giftInfo != null && giftInfo.getPoolSize() > 0 && giftInfo.getPayUid() != ServiceLocator2.get(UserManager.class).getMyUid()) {
            RoleInfo giftDetailInfo = ServiceLocator2.get(StatsApi.class).getStat(giftInfo.getItemId());
            // With no record or an empty icon nothing is loaded, so no animation plays at all.
            if (giftDetailInfo != null && !TextUtils.isEmpty(giftDetailInfo.getIcon())) {
                ImageLoadHelper.loadImageWithSize(giftDetailInfo.getIcon(), new ImageSize(65, 65),
                        new GiftImageLoadCallback(this, giftInfo));
            }
        }
    }
}
