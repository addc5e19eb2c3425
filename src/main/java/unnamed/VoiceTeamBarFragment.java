/*
 * Activity delegate that shows a voice team bar on its host activity and turns app-wide events
 * into toasts and dialogs. onResume refreshes the bar, registers its listeners with EventManager
 * and shows any family-kick message saved in preferences. onPause unregisters them, so those
 * events reach the bar only while the host is resumed. onCreate adds a callback to
 * DialogTaskManager and onDestroy removes it. The listener objects each hold this delegate and
 * call back into its package-private members such as refreshTeamBar, showBattleToast and
 * leaveFamilyPage.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valnetec.coco.activity.GuideActivity;
import com.valnetec.coco.activity.RegistLoginActivity;
import com.valnetec.coco.activity.RegistSuccessActivity;
import com.valnetec.coco.manager.NotificationManager;
import com.valnetec.common.base.BaseActivity;
import com.valnetec.common.game.wolf.WolfActivity;
import com.valnetec.common.me.medal.MedalActiveDialog;
import com.valnetec.common.room.VoiceRoomActivity;
import com.valnetec.common.room.dialog.DisconnectExitFragment;
import com.valnetec.core.CocoCoreApplication;

public class VoiceTeamBarFragment extends BaseActivityDelegate {

    /**
     * Other listeners read this host and pick their behavior by its concrete type.
     */
    BaseActivity activity;

    private View teamBarView;

    private TextView teamBarTitle;

    /**
     * Listener fields are initialized after super(activity) returns but before this.activity is
     * assigned, so listener constructors must only store the reference and not read activity.
     */
    EventListener taskCompleteListener = new TaskCompleteListener(this);

    public VoiceTeamBarFragment(BaseActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The callback is added before the tasks are cleared and removed in onDestroy; without
        // that removal the singleton would keep this delegate reachable.
        DialogTaskManager.getInstance().addCallback(this.dataListener);
        DialogTaskManager.getInstance().clearTasks();
    }

    @Override
    protected View createRootView(LayoutInflater inflater) {
        View view = super.createRootView(inflater);
        // teamBarView and teamBarTitle are only set here; refreshTeamBar uses teamBarView without
        // a null check, so this must run before the first resume.
        teamBarView = view.findViewById(R.id.voice_team_bar);
        teamBarTitle = (TextView) view.findViewById(
                R.id.title_voice_team);
        teamBarView.setOnClickListener(new TeamBarClickListener(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume of the host cancels all posted notifications.
        NotificationManager.getInstance().cancelAll();

        // Login and guide screens get no bar refresh and no listeners; the (Object) cast keeps
        // instanceof compiling if GuideActivity cannot be a subtype of this BaseActivity.
        if (!(activity instanceof RegistLoginActivity) &&
                !((Object) activity instanceof GuideActivity)) {
            refreshTeamBar();
            EventManager.getInstance().register(
                    "com.valnetec.core.manager.event.TYPE_STATUS_UPDATED", statusListener);
            EventManager.getInstance().register(
                    "com.valnetec.core.manager.event.MessageEvent.TYPE_ON_RECEIVE_SINGLTON_VOICE_TEAM_MESSAGE", teamInviteTipListener);
            EventManager.getInstance().register(
                    "com.valnetec.core.manager.event.MessageEvent.TYPE_ON_RECEIVE_CALL_BOSS_FIGHT_NOTIFY", globalInfoTipListener);

            EventManager.getInstance().register(
                    "com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_NOTIFY_RECEIVED_RED_BAG", onlineAwardListener);

            EventManager.getInstance().register("com.valnetec.core.manager.event.NETWORK_CHANGE_NOTIFY", networkListener);
            EventManager.getInstance().register("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_BE_KICK", familyKickListener);
            EventManager.getInstance().register("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_FAMILY_DISBAND", familyDisbandListener);
            EventManager.getInstance().register("com.valnetec.core.manager.event.BattleEvent.TYPE_TRANS_BATTLE_INFO", battleListener);
            EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_ON_ANCHOR_INVITE_FANS", anchorInviteListener);
            EventManager.getInstance().register("com.valnetec.core.manager.event.WelfareEvent.TYPE_ON_WELFARE_LEVEL_REWARD_RECEIVE", welfareListener);
            // This event has two listeners: taskCompleteListener shows the completion toast and
            // taskRewardListener, added below, opens the reward dialog.
            EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_TASK_COMPLETE_COUNT_UPDATE", taskCompleteListener);
            EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_NOTIFY_GIFT_BAG_INFO", giftBagTipListener);
            EventManager.getInstance().register("com.valnetec.core.manager.event.PaymentEvent.TYPE_ON_AUTO_EXCHANGE", autoExchangeConfirmListener);
            // Called after registration so a kick message saved while paused is shown once here
            // and then removed.
            showKickedDialog();

            // On the registration-success screen only the completion toast listener is attached,
            // not the reward dialog listener.
            if (!(activity instanceof RegistSuccessActivity)) {
                EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_TASK_COMPLETE_COUNT_UPDATE",
                        taskRewardListener);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (!(activity instanceof RegistLoginActivity)) {
            EventManager.getInstance().unregister(
                    "com.valnetec.core.manager.event.TYPE_STATUS_UPDATED", statusListener);
            EventManager.getInstance().unregister(
                    "com.valnetec.core.manager.event.MessageEvent.TYPE_ON_RECEIVE_SINGLTON_VOICE_TEAM_MESSAGE", teamInviteTipListener);
            EventManager.getInstance().unregister(
                    "com.valnetec.core.manager.event.MessageEvent.TYPE_ON_RECEIVE_CALL_BOSS_FIGHT_NOTIFY", globalInfoTipListener);
            EventManager.getInstance().unregister(
                    "com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_NOTIFY_RECEIVED_RED_BAG", onlineAwardListener);
            EventManager.getInstance().unregister("com.valnetec.core.manager.event.NETWORK_CHANGE_NOTIFY", networkListener);
            EventManager.getInstance().unregister("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_BE_KICK", familyKickListener);
            EventManager.getInstance().unregister("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_FAMILY_DISBAND", familyDisbandListener);
            EventManager.getInstance().unregister("com.valnetec.core.manager.event.BattleEvent.TYPE_TRANS_BATTLE_INFO", battleListener);
            EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_ON_ANCHOR_INVITE_FANS", anchorInviteListener);
            EventManager.getInstance().unregister("com.valnetec.core.manager.event.WelfareEvent.TYPE_ON_WELFARE_LEVEL_REWARD_RECEIVE", welfareListener);
            EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_TASK_COMPLETE_COUNT_UPDATE", taskCompleteListener);
            EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_NOTIFY_GIFT_BAG_INFO", giftBagTipListener);
            // This check mirrors onResume so the reward listener is unregistered exactly when it
            // was registered.
            if (!(activity instanceof RegistSuccessActivity)) {
                EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_TASK_COMPLETE_COUNT_UPDATE",
                        taskRewardListener);
            }
            EventManager.getInstance().unregister("com.valnetec.core.manager.event.PaymentEvent.TYPE_ON_AUTO_EXCHANGE", autoExchangeConfirmListener);
        }
    }

    @Override
    public void onDestroy() {
        // The delegate is released from ServiceLocator2 and the dialog task callback is detached
        // before the superclass tears down.
        ServiceLocator2.release(this);
        DialogTaskManager.getInstance().removeCallback(this.dataListener);
        super.onDestroy();
    }

    /** Closes the family page this bar sits on (the family was disbanded, or the user kicked). */
    void leaveFamilyPage() {
        activity.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Listeners are kept in fields so the same instances go to register and unregister; a new
     * instance would not match the registered one.
     */
    private EventListener anchorInviteListener = new FriendEventListener2(this);

    private EventListener battleListener = new BattleEventListener2(this);

    private EventListener familyKickListener = new FamilyKickListener(this);

    private EventListener familyDisbandListener = new FamilyDisbandListener(this);

    /**
     * Builds a toast only when getPerformance() is 1. It joins the attacker's honor and charm
     * changes, then the gold change for userId's side, skipping zero parts and separating the rest
     * with commas. Example: honor 5, charm 0, target gold -20 for a non-attacker gives 威望+5,金币-20,
     * since negative values already carry their sign. Nothing is shown when every part is zero.
     */
    void showBattleToast(SkillPost info, int userId) {
        if (info != null && info.getPerformance() == 1) {
            String toastText = "";
            if (info.getAttackerHonorChange() != 0) {
                toastText = "威望" + (info.getAttackerHonorChange() > 0 ? "+" + info.getAttackerHonorChange() : ("" + info.getAttackerHonorChange()));
            }
            if (info.getAttackerCharmChange() != 0) {
                if (!TextUtils.isEmpty(toastText)) {
                    toastText += ",";
                }
                toastText += "魅力" + (info.getAttackerCharmChange() > 0 ? "+" + info.getAttackerCharmChange() : ("" + info.getAttackerCharmChange()));
            }
            int money = 0;
            // The attacker sees their own gold change; any other user sees the target's change,
            // even one who is neither side.
            if (info.getAttacker() == userId) {
                money = info.getAttackerGoldChange();
            } else {
                money = info.getTargetGoldChange();
            }

            if (money != 0) {
                StringBuilder sb = new StringBuilder(toastText);
                if (!TextUtils.isEmpty(toastText)) {
                    sb.append(",");
                }
                sb.append("金币");
                if (money > 0) {
                    sb.append("+");
                }
                toastText = sb.append(money).toString();
            }
            if (!TextUtils.isEmpty(toastText)) {
                ToastDialogUtil.showToast(toastText);
            }
        }
    }

    /**
     * Uses the activated icon when it is non-empty, otherwise the plain icon; logTag also serves
     * as the fragment tag.
     */
    void showMedalDialog(UserMedalInfo info) {
        MedalActiveDialog.newInstance(TextUtils.isEmpty(info.getActivatedIconUrl()) ? info.getIconUrl() : info.getActivatedIconUrl(),
                info.getDesc(), info.getPoints()).show(getSupportFragmentManager(), logTag);
    }

    private EventListener statusListener = new StatusUpdateListener(this);

    /**
     * Added to DialogTaskManager in onCreate and removed in onDestroy.
     */
    private TaskListener<Object> dataListener = new DialogTaskCallback2(this);

    /**
     * Shows the bar only when the host asks for it, MainApi reports online, and the host is
     * neither a voice room nor a wolf screen. Otherwise the bar is set to GONE so it takes no
     * layout space. The value from getVersionCode picks the title in updateTitleBar.
     */
    final void refreshTeamBar() {
        MainApi room = ServiceLocator2.get(MainApi.class);
        boolean isInTeam = room.isOnline();
        Logger2.log(logTag, "#BaseActivity# checkShowVoiceTeamBar isInTeam = " + isInTeam);
        if (activity.isShowVoiceTeamBar() && isInTeam && !(activity instanceof VoiceRoomActivity) && !(activity instanceof WolfActivity)) {
            int type = ServiceLocator2.get(MainApi.class).getVersionCode();

            teamBarView.setVisibility(View.VISIBLE);
            updateTitleBar(type);
        } else {
            teamBarView.setVisibility(View.GONE);
        }
    }

    /**
     * Types 1 and 2 show the join text; 3 and 4 show a recovery text and also open a
     * DisconnectExitFragment; any other type leaves the title unchanged. With type 3 or 4, each
     * refresh on resume or status update opens another dialog.
     */
    private void updateTitleBar(int type) {
        Logger2.log(logTag, "updateVtTitleBar isShowVoiceTeamBar = " + activity.isShowVoiceTeamBar() + " vtTitleBar = " + teamBarView);
        if (activity.isShowVoiceTeamBar() && teamBarView != null) {
            switch (type) {
                case 1:
                case 2:
                    String modeTip = getString2(R.string.team_jion);
                    teamBarTitle.setText(modeTip);
                    break;

                case 3:
                    teamBarTitle.setText(R.string.join_recovering);
                    if ((activity.isShowVoiceTeamBar())) {
                        DisconnectExitFragment fragment = DisconnectExitFragment.newInstance();
                        fragment.show(getSupportFragmentManager(), "DisconnectExitFragment");
                    }
                    break;

                case 4:
                    teamBarTitle.setText(R.string.join_net_recovery);
                    if ((activity.isShowVoiceTeamBar())) {
                        DisconnectExitFragment fragment = DisconnectExitFragment.newInstance();
                        fragment.show(getSupportFragmentManager(), "DisconnectExitFragment");
                    }
                    break;
            }
        }
    }

    /**
     * Reads a kick message saved under be_kick_family, removes the key so the message appears only
     * once, and shows it in a confirm dialog handled by FamilyKickDialogListener. The presence
     * check uses getContext(), while the read and the removal go through the application context;
     * a missing value reads as an empty string.
     */
    private void showKickedDialog() {
        Context context = getContext();
        PreferenceStore preferencesHelper = PreferenceStore.getInstance(context);
        if (preferencesHelper.contains("be_kick_family")) {
            Context appContext = CocoCoreApplication.getAppContext();
            String content = PreferenceStore.getInstance(appContext).getString("be_kick_family", "");
            PreferenceStore.getInstance(CocoCoreApplication.getAppContext()).remove("be_kick_family");

            ToastDialogUtil.showConfirmDialog(getContext(), "提示", content, new FamilyKickDialogListener(this));
        }
    }

    private EventListener welfareListener = new ContactListListener(this);

    private EventListener networkListener = new ConfirmDialogListener(this);

    /**
     * Registered only when the host is not RegistSuccessActivity; see onResume.
     */
    private EventListener taskRewardListener = new TaskRewardListener(this);
}
