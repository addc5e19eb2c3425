package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.valnetec.coco.activity.ContactDetailActivity;
import com.valnetec.coco.activity.CropImageActivity;
import com.valnetec.coco.activity.PublicSubscribeDetailActivity;
import com.valnetec.coco.activity.RegistLoginActivity;
import com.valnetec.coco.activity.SingletonChatActivity;
import com.valnetec.coco.activity.group.GroupDetailActivity;
import com.valnetec.coco.activity.group.GroupMemCardActivity;
import com.valnetec.coco.activity.meset.MyAccountDetailActivity;
import com.valnetec.coco.activity.meset.SystemSetActivity;
import com.valnetec.coco.family.FamilyInvitedListFragment;
import com.valnetec.coco.family.FamilyListFragment;
import com.valnetec.coco.family.FamilyMainFragment;
import com.valnetec.coco.fragment.GameListActionFragment;
import com.valnetec.coco.fragment.OpenGameDialogFragment;
import com.valnetec.coco.payment.activity.RechargeConfirmActivity;
import com.valnetec.coco.rank.activity.RankAchievementActivity;
import com.valnetec.coco.share.ForwardActivity;
import com.valnetec.coco.share.InviteActivity;
import com.valnetec.coco.share.ShareCardActivity;
import com.valnetec.coco.task.activity.TaskInviteFriendActivity;
import com.valnetec.coco.voice.activity.MyVoiceTeamsActivity;
import com.valnetec.core.CocoCoreApplication;

import java.util.ArrayList;

public class SocialRouterImpl implements DifferenceActionModule {
    @Override
    public void openContactDetail(Context context, int uid) {
        ContactDetailActivity.start(context, uid);
    }

    @Override
    public void openContactDetailWithExtra(Context context, int uid, int relation, int user_flag, String remark) {
        // Relation, user flag and remark pass through unchanged, so the detail screen starts with
        // that information instead of only the uid.
        ContactDetailActivity.startWithInfo(context, uid, relation, user_flag, remark);
    }

    @Override
    public void openMyAccountDetail(Context context) {
        MyAccountDetailActivity.launch(context);
    }

    @Override
    public void openGroupDetail(Context context, int gid, String alias) {
        GroupDetailActivity.start(context, gid, alias);
    }

    @Override
    public void openPublicSubscribeDetail(Context context, int uid) {
        PublicSubscribeDetailActivity.start(context, uid);
    }

    @Override
    public void openGroupMemberCard(Context context, int gid, int uid) {
        GroupMemCardActivity.start(context, gid, uid);
    }

    @Override
    public void openSingletonChat(Context context, int uid) {
        SingletonChatActivity.startChat(context, uid);
    }

    @Override
    public void openSingletonChatFromNotice(Context context, int uid) {
        // A chat opened from a notice goes through startChatFromRoom rather than the startChat
        // used by openSingletonChat.
        SingletonChatActivity.startChatFromRoom(context, uid);
    }

    @Override
    public void openRegistLogin(Context context) {
        // Login is opened through the start variant named for logout into a new task, not a plain
        // start.
        RegistLoginActivity.startWithLogoutNewTask(context);
    }

    @Override
    public void forwardText(Context context, String content) {
        // Text forwarding is forwardContent with fixed values: data type 1, the text in the
        // message-id slot, null content and flag 0. For example, forwardText(ctx, "hi") starts the
        // forward screen as (ctx, 1, "hi", null, 0).
        ForwardActivity.startForwardWithType(context,
                1,
                content,
                null,
                0
        );
    }

    @Override
    public void forwardContent(Context context, int dataType, String msgId, String content, int extraFlag) {
        ForwardActivity.startForwardWithType(context, dataType, msgId, content, extraFlag);
    }

    @Override
    public void openShareCard(FragmentActivity activity) {
        // The share card needs a FragmentActivity rather than a plain Context.
        ShareCardActivity.start(activity);
    }

    @Override
    public void openSystemSet(Context context) {
        SystemSetActivity.start(context);
    }

    @Override
    public void openInvite(Context context) {
        InviteActivity.launch(context);
    }

    @Override
    public void openTaskInviteFriend(Context context) {
        TaskInviteFriendActivity.start(context);
    }

    @Override
    public void openRankAchievement(Context context) {
        RankAchievementActivity.launch(context);
    }

    @Override
    public void openRechargeConfirm(Context context, int payGateWay, int type, double cost, String kid) {
        RechargeConfirmActivity.start(context, payGateWay, type, cost, kid);
    }

    @Override
    public void openRechargeConfirmWithExtra(Context context, int payGateWay, int type, double cost, String kid, String extra) {
        // Same as openRechargeConfirm, with the extra string passed through to the longer start
        // overload.
        RechargeConfirmActivity.start(context, payGateWay, type, cost, kid, extra);
    }

    @Override
    public void showOpenGameDialog(int gid, FragmentManager manager, String tag) {
        // The dialog is shown under the tag the caller supplies.
        OpenGameDialogFragment.newInstance(gid).show(manager, tag);
    }

    @Override
    public void showGameList(ArrayList<GameInfo> mGameList, FragmentManager manager) {
        // The list fragment gets the fixed arguments 3 and 3 ahead of the game list and is shown
        // under its simple class name as tag.
        GameListActionFragment.newInstance(3, 3, mGameList).show(manager, GameListActionFragment.class.getSimpleName());
    }

    @Override
    public void openFamilyMain(Context context, int uid) {
        // The family screens are started through static start methods on fragment classes, each
        // taking the context as given.
        FamilyMainFragment.start(context, uid);
    }

    @Override
    public void openFamilyInvitedList(Context context) {
        FamilyInvitedListFragment.start(context);
    }

    @Override
    public void openFamilyList(Context context) {
        FamilyListFragment.start(context);
    }

    @Override
    public void openCropImage(Context context, String imagePath) {
        // callers pass an activity (a room's too), which gets the crop's result
        CropImageActivity.start((Activity) context, imagePath);
    }

    @Override
    public void openMyVoiceTeams(Context context) {
        // Event 105 is logged on the core application instance before the voice teams screen
        // opens.
        Analytics.logEvent(CocoCoreApplication.getInstance(), "105");
        MyVoiceTeamsActivity.start(context);
    }
}
