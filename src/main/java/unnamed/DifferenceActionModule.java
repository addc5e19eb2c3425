package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

/**
 * Navigation and dialog actions supplied to DifferenceHandler at initialization: SocialRouterImpl
 * in the app, EmptyCallback (does nothing) in the plug-in SDK. The default methods are the other
 * names callers use.
 */
public interface DifferenceActionModule extends DifferenceModule {

    void openContactDetail(Context context, int uid);

    /**
     * Also passes the relation, the user flag and the remark.
     */
    void openContactDetailWithExtra(Context context, int uid, int relation, int userFlag, String remark);

    void openMyAccountDetail(Context context);

    void openGroupDetail(Context context, int gid, String alias);

    void openPublicSubscribeDetail(Context context, int uid);

    void openGroupMemberCard(Context context, int gid, int uid);

    void openSingletonChat(Context context, int uid);

    void openSingletonChatFromNotice(Context context, int uid);

    void openRegistLogin(Context context);

    void forwardText(Context context, String content);

    /**
     * Forwards a message of dataType (its content, or msgId to load it) to a chat the user picks.
     */
    void forwardContent(Context context, int dataType, String msgId, String content, int extraFlag);

    void openShareCard(FragmentActivity activity);

    void openSystemSet(Context context);

    void openInvite(Context context);

    void openTaskInviteFriend(Context context);

    void openRankAchievement(Context context);

    /**
     * Opens payment through payGateWay for cost.
     */
    void openRechargeConfirm(Context context, int payGateWay, int type, double cost, String kid);

    void openRechargeConfirmWithExtra(Context context, int payGateWay, int type, double cost, String kid, String extra);

    void showOpenGameDialog(int gid, FragmentManager manager, String tag);

    void showGameList(ArrayList<GameInfo> games, FragmentManager manager);

    void openFamilyMain(Context context, int uid);

    void openFamilyInvitedList(Context context);

    void openFamilyList(Context context);

    void openCropImage(Context context, String imagePath);

    void openMyVoiceTeams(Context context);

    default void openUserProfile(Context context, int uid) { openContactDetail(context, uid); }

    default void openUserInfo(Context context, int uid) { openContactDetail(context, uid); }

    default void openUserDetail(Context context, int uid) { openContactDetail(context, uid); }

    default void openUserInfo(Context context, int uid, int relation, int userFlag, String remark) {
        openContactDetailWithExtra(context, uid, relation, userFlag, remark);
    }

    default void openUserInfo(Context context) { openMyAccountDetail(context); }

    default void openSelfProfile(Context context) { openMyAccountDetail(context); }

    default void openMyProfile(Context context) { openMyAccountDetail(context); }

    default void openAccountInfo(Context context) { openMyAccountDetail(context); }

    default void openSingleChat(Context context, int uid) { openSingletonChat(context, uid); }

    default void openSystemSettings(Context context) { openSystemSet(context); }

    default void openMyRoom(Context context) { openMyVoiceTeams(context); }

    default void openInvitation(Context context) { openInvite(context); }

    default void openFamilyDetail(Context context, int uid) { openFamilyMain(context, uid); }

    default void openFamily(Context context, int uid) { openFamilyMain(context, uid); }

    default void openFamilyCreate(Context context) { openFamilyList(context); }

    default void openAchievement(Context context) { openRankAchievement(context); }

    /** After a kick the user signs in again. */
    default void onKickConfirmed(Context context) { openRegistLogin(context); }

    default void forward(Context context, int dataType, String content, String msgId, int extraFlag) {
        forwardContent(context, dataType, msgId, content, extraFlag);
    }

    /** The image viewer's forward button: the image goes to a chat the user picks (type 2, image). */
    default void shareImage(FragmentActivity activity, String imageUrl) {
        forwardContent(activity, 2, imageUrl, null, 0);
    }

    /** A recharge page's charge button for a game item: opens the diamond recharge list. */
    default void startCharge(FragmentActivity activity, int gameId, int roomId, int quantity, String name) {
        com.valnetec.coco.payment.activity.RechargeListActivity.start(activity);
    }

    /** The proxy recharge page's charge button: opens the proxy recharge list. */
    default void startProxyCharge(FragmentActivity activity, int gameId, int roomId, int giftType, String giftName,
                                  String role) {
        com.valnetec.coco.payment.activity.ProxyRechargeListActivity.start(activity);
    }
}
