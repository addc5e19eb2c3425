package unnamed;

import com.valnetec.common.game.wolf.WolfUserInfoDialog;

/**
 * Callback for updating a seat after a gift is sent from the user info dialog.
 */
public interface WolfSeatUpdater {
    void updateSeat(WolfUserInfoDialog wolfUserInfoDialog, GiftConfigItem giftConfigItem, int giftCount);

    /** A gift of the dialog's grid was picked (UserInfoItemClickListener). */
    default void onItemSelected(WolfUserInfoDialog dialog, GiftConfigItem giftConfigItem, int giftCount) {
        updateSeat(dialog, giftConfigItem, giftCount);
    }
}
