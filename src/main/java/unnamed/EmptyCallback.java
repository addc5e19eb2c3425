package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

/**
 * No-op implementation of DifferenceActionModule: every navigation, payment and dialog request is
 * accepted and silently ignored, so callers can invoke any action without a null check. Nothing is
 * opened, started or shown, and no argument is read, so null contexts, fragment managers or entry
 * lists pass without error.
 */
public class EmptyCallback implements DifferenceActionModule {

    @Override
    public void openUserInfo(Context context, int uid) {

    }

    @Override
    public void startGame(Context context, int gameId, int gameType,
                  int screenType, String extra) {

    }

    @Override
    public void openHome(Context context) {

    }

    @Override
    public void openRoom(Context context, int id, String text) {

    }

    @Override
    public void openLink(Context context, String text) {

    }

    @Override
    public void openChat(Context context, int id, String text1,
                  String text2, int type) {

    }

    @Override
    public void showGuide(FragmentActivity activity) {

    }

    @Override
    public void openGroup(Context context, int id) {

    }

    @Override
    public void openRank(Context context, int id) {

    }

    @Override
    public void openGift(Context context, int id) {

    }

    @Override
    public void openSettings(Context context) {

    }

    @Override
    public void openSearch(Context context, String text) {

    }

    @Override
    public void openTeam(Context context, int id, int type) {

    }


    /**
     * Payment entry points do nothing here either; a caller expecting a payment flow gets no
     * callback and no failure.
     */
    @Override
    public void startPayment(Context context, int id, int type,
                  double amount, String text) {

    }

    @Override
    public void startOrderPayment(Context context, int id, int type,
                  double amount, String text1, String text2) {

    }

    @Override
    public void openMatch(Context context, int id) {

    }

    @Override
    public void showTypeDialog(int type, FragmentManager fragmentManager, String time) {

    }

    @Override
    public void showEntryListDialog(ArrayList<ActionEntry> entries,
                  FragmentManager fragmentManager) {

    }

    @Override
    public void openWallet(Context context) {

    }

    @Override
    public void openMessages(Context context) {

    }

    @Override
    public void openFriends(Context context) {

    }

    @Override
    public void openFeedback(Context context) {

    }

    @Override
    public void openAbout(Context context) {

    }

    @Override
    public void openTasks(Context context) {

    }

    @Override
    public void openShop(Context context) {

    }


}
