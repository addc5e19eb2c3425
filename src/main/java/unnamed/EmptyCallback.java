/*
 * Implements DifferenceActionModule with an empty body for every method declared here, so a caller
 * can invoke any navigation, forwarding, recharge, family or dialog action through it and no
 * screen opens and no state changes. It fits wherever an implementation of the module is required
 * but no action should follow.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

public class EmptyCallback implements DifferenceActionModule {

    @Override
    public void openContactDetail(Context context, int uid) {

    }

    /**
     * All five arguments are ignored, so a null Context or extra is accepted.
     */
    @Override
    public void openContactDetailWithExtra(Context context, int gameId, int gameType,
                  int screenType, String extra) {

    }

    @Override
    public void openMyAccountDetail(Context context) {

    }

    @Override
    public void openGroupDetail(Context context, int id, String text) {

    }

    @Override
    public void forwardText(Context context, String text) {

    }

    @Override
    public void forwardContent(Context context, int id, String text1,
                  String text2, int type) {

    }

    /**
     * No fragment is shown on the activity's manager.
     */
    @Override
    public void openShareCard(FragmentActivity activity) {

    }

    @Override
    public void openPublicSubscribeDetail(Context context, int id) {

    }

    @Override
    public void openSingletonChat(Context context, int id) {

    }

    @Override
    public void openSingletonChatFromNotice(Context context, int id) {

    }

    @Override
    public void openRegistLogin(Context context) {

    }

    @Override
    public void openCropImage(Context context, String text) {

    }

    @Override
    public void openGroupMemberCard(Context context, int id, int type) {

    }


    /**
     * The amount is never read, so no recharge is confirmed and no range check happens here.
     */
    @Override
    public void openRechargeConfirm(Context context, int id, int type,
                  double amount, String text) {

    }

    @Override
    public void openRechargeConfirmWithExtra(Context context, int id, int type,
                  double amount, String text1, String text2) {

    }

    @Override
    public void openFamilyMain(Context context, int id) {

    }

    /**
     * Nothing is added to the FragmentManager, so no dialog appears and time is unused.
     */
    @Override
    public void showOpenGameDialog(int type, FragmentManager fragmentManager, String time) {

    }

    /**
     * The entries list is neither read nor kept, so an empty or null list changes nothing.
     */
    @Override
    public void showGameList(ArrayList<GameInfo> entries,
                  FragmentManager fragmentManager) {

    }

    @Override
    public void openSystemSet(Context context) {

    }

    @Override
    public void openInvite(Context context) {

    }

    @Override
    public void openTaskInviteFriend(Context context) {

    }

    @Override
    public void openRankAchievement(Context context) {

    }

    @Override
    public void openFamilyInvitedList(Context context) {

    }

    @Override
    public void openFamilyList(Context context) {

    }

    @Override
    public void openMyVoiceTeams(Context context) {

    }


}
