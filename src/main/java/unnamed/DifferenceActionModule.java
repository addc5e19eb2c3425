package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

/**
 * Navigation and dialog actions supplied to DifferenceHandler at initialization.
 */
public interface DifferenceActionModule extends DifferenceModule {

    /**
     * The serial number is passed along with the user dialog request.
     */
    void showUserDialog(int uid, FragmentManager fm, String serialNumber);

    void openMyPaintings(Context context);

    /**
     * Opens a voice room by id.
     */
    void openVoiceRoom(Context context, int roomId);

    /**
     * The entrance type records how the room was entered.
     */
    void openVoiceRoomFrom(Context context, int roomId, int entranceType);

    /**
     * Opens payment for an item with id, count, price and title.
     */
    void openPayment(Context context, int id, int count, double price, String title);

    /**
     * The same as openPayment, plus a note.
     */
    void openPaymentWithNote(Context context, int id, int count, double price, String title, String note);

    void openUserDetail(Context context, int uid, int isAttention, int sex, String nickName);

    /**
     * Opens a room by id, showing the given title.
     */
    void openRoomWithTitle(Context context, int roomId, String title);

    /**
     * Also passes an image URL and a room type.
     */
    void openRoomWithInfo(Context context, int roomId, String title, String imageUrl, int type);

    void openUrl(Context context, String url);

    void openMainPage(FragmentActivity activity);

    /**
     * Shows a dialog listing the given items.
     */
    void showItemDialog(ArrayList<ItemBean> beans, FragmentManager fm);

    void openSettings(Context context);

    void openUserHome(Context context, int uid);

    /**
     * Opens a room that needs a password.
     */
    void openLockedRoom(Context context, String password);

    void openMessageCenter(Context context);

    void openChat(Context context, int uid);

    void openRankList(Context context);

    void openRoomInfo(Context context, int roomId);

    void openTaskCenter(Context context);

    void openCategory(Context context, int type);

    void openMall(Context context);

    void openPaintingList(Context context);

    void openFeedback(Context context);

    void openAbout(Context context);
}
