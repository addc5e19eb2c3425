/*
 * Shows a bottom-anchored dialog for one voice-room member, listing skills from SkillLevelConfig
 * under three pay-type tabs: 0 diamond, 1 coin and 2 third-party. onViewCreated binds the views,
 * restores the tab saved under skill_last_pay_type, fills the adapter, asks SkillLevelConfig to
 * load the list and subscribes to the skill-list update event, which onDestroyView unsubscribes.
 * The chosen tab lives in payType, is pushed to SkillAdapter2 and is written back to preferences
 * on every change. openPayPage closes the dialog and opens a recharge or welfare screen depending
 * on payType.
 */
package com.valnetec.coco.skill;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FixedDialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.payment.activity.RechargeListActivity;
import com.valnetec.coco.welfare.WelfareActivity;
import com.valnetec.core.CocoCoreApplication;
import com.valnetec.core.manager.model.VoiceRoomMember;
import unnamed.SkillSelf;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import unnamed.EventManager;
import unnamed.EventListener;
import unnamed.SkillPanelDismissListener;
import unnamed.SkillPanelRechargeClickListener;
import unnamed.SkillPanelCloseClickListener;
import unnamed.SkillPanelBattleEventListener;
import unnamed.SkillAdapter2;
import unnamed.ImageLoadHelper;
import unnamed.SkillLevelConfig;
import unnamed.ContactService;
import unnamed.RoomOperationCallback;
import unnamed.BalanceService;
import unnamed.ServiceLocator;
import unnamed.DensityUtils;
import unnamed.PreferenceHelper;
import unnamed.Analytics;

/**
 * Handles its own tab and close clicks through onClick, while the panel buttons use the listener
 * fields below.
 */
public class SkillLaunchPanelFragment extends FixedDialogFragment implements View.OnClickListener {

    private ImageView avatarView;
    private TextView nicknameView;
    private ListView listView;

    private Button diamondButton;
    private Button coinButton;
    private Button thirdPayButton;
    private View diamondPanel;
    private TextView diamondCountText;
    private View coinPanel;
    private TextView coinCountText;
    private TextView thirdPayText;

    /**
     * Read from the room_member argument in onCreate; it stays null if no arguments were set.
     */
    private VoiceRoomMember member;
    /**
     * Only read in setupContent to pick the starting tab.
     */
    private int lastPayType;
    /**
     * Current tab: 0 diamond, 1 coin, 2 third-party. It stays 0 until setupContent runs a select
     * method, and openPayPage branches on it.
     */
    int payType;

    private SkillAdapter2 skillAdapter;
    /**
     * Replaced wholesale on each refreshSkills call with the list SkillLevelConfig returns.
     */
    private List<SkillSelf> skills;
    private boolean inBattle;

    /**
     * Attached only to the diamond panel's charge button in bindViews.
     */
    private View.OnClickListener rechargeClickListener = new SkillPanelRechargeClickListener(this);

    /**
     * Shared by the pay buttons of both balance panels and by the third-party text.
     */
    private View.OnClickListener payClickListener = new SkillPanelCloseClickListener(this);

    /**
     * The same instance must be passed when adding and removing it, or removal in onDestroyView
     * would not match the registration.
     */
    private EventListener battleEventListener = new SkillPanelBattleEventListener(this);

    // Accessors used by the listener classes.
    public static boolean isInBattle(SkillLaunchPanelFragment fragment) {
        return fragment.inBattle;
    }

    /**
     * Lets an outside listener trigger openPayPage, which also dismisses this dialog.
     */
    public static void requestOpenPayPage(SkillLaunchPanelFragment fragment) {
        fragment.openPayPage();
    }

    public static void requestRefreshSkills(SkillLaunchPanelFragment fragment) {
        fragment.refreshSkills();
    }

    /**
     * Wraps an existing member; no isInBattle argument is stored, so inBattle ends up false.
     */
    public static SkillLaunchPanelFragment newInstance(VoiceRoomMember member) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("room_member", member);
        SkillLaunchPanelFragment fragment = new SkillLaunchPanelFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Builds a member from uid, nickname and avatar URL only; other VoiceRoomMember fields keep
     * their defaults.
     */
    public static SkillLaunchPanelFragment newInstance(int uid, String nickName, String img) {
        VoiceRoomMember member = new VoiceRoomMember();
        member.setNickName(nickName);
        member.setUid(uid);
        member.setHeadimgurl(img);
        Bundle arguments = new Bundle();
        arguments.putParcelable("room_member", member);
        SkillLaunchPanelFragment fragment = new SkillLaunchPanelFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Same as the three-argument overload, but it also stores isInBattle, which onCreate reads
     * back.
     */
    public static SkillLaunchPanelFragment newInstance(int uid, String nickName, String img, boolean inBattle) {
        VoiceRoomMember member = new VoiceRoomMember();
        member.setNickName(nickName);
        member.setUid(uid);
        member.setHeadimgurl(img);
        Bundle arguments = new Bundle();
        arguments.putParcelable("room_member", member);
        arguments.putBoolean("isInBattle", inBattle);
        SkillLaunchPanelFragment fragment = new SkillLaunchPanelFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.bubble_dialog);

        if (getArguments() != null) {
            member = getArguments().getParcelable("room_member");
            // The false default covers the overloads that never store isInBattle.
            inBattle = getArguments().getBoolean("isInBattle", false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Back press and taps outside the panel both dismiss it.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        return inflater.inflate(R.layout.skill_launch_panel_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: bindViews creates skillAdapter, which the select methods in setupContent
        // and refreshSkills both use. refreshSkills runs after setupContent so that it sends the
        // restored payType.
        bindViews(view);
        bindClickListeners(view);
        setupContent();
        refreshSkills();
        // Requests a reload with null arguments; refreshSkills above has already shown whatever
        // list SkillLevelConfig held at that moment.
        ServiceLocator.getManager(SkillLevelConfig.class)
                .loadSkillSelfList((List) null, (RoomOperationCallback) null);
        // The literal event name must match the one removed in onDestroyView.
        EventManager.getInstance().addListener("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_SKILL_SELF_LIST_UPDATE", battleEventListener);
    }

    @Override
    public void onDestroyView() {
        // Removed before super so that no further update events reach this fragment after its
        // views are gone.
        EventManager.getInstance().removeListener("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_SKILL_SELF_LIST_UPDATE", battleEventListener);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Sizing is done in onStart, where the dialog window exists. The window takes the display
        // width minus dp2px(24) and the display height minus dp2px(102). With BOTTOM gravity,
        // params.y lifts it dp2px(12) above the bottom edge.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels - DensityUtils.dp2px(24.0F), dm.heightPixels - DensityUtils.dp2px(102.0F));
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.y = DensityUtils.dp2px(12.0F);
        getDialog().getWindow().setAttributes(params);

        // A new dismiss listener is set on every onStart and replaces the previous one.
        getDialog().setOnDismissListener(new SkillPanelDismissListener(this));
    }

    private void bindViews(View view) {
        avatarView = (ImageView) view.findViewById(R.id.avatarView);
        nicknameView = (TextView) view.findViewById(R.id.nicknameText);

        listView = (ListView) view.findViewById(R.id.listView);

        diamondButton = (Button) view.findViewById(R.id.diamondButton);
        coinButton = (Button) view.findViewById(R.id.coinButton);
        thirdPayButton = (Button) view.findViewById(R.id.otherPayButton);
        diamondPanel = view.findViewById(R.id.diamondPanel);
        diamondCountText = (TextView) diamondPanel.findViewById(R.id.diamondCountText);
        diamondPanel.findViewById(R.id.chargeButton)
                .setOnClickListener(rechargeClickListener);
        // Both panels contain a view with the payButton id, so each one is looked up inside its
        // own panel rather than from the root view.
        diamondPanel.findViewById(R.id.payButton)
                .setOnClickListener(payClickListener);
        coinPanel = view.findViewById(R.id.coinPanel);
        coinCountText = (TextView) coinPanel.findViewById(R.id.coinCountText);
        coinPanel.findViewById(R.id.payButton)
                .setOnClickListener(payClickListener);
        thirdPayText = (TextView) view.findViewById(R.id.other_pay_text);
        thirdPayText.setOnClickListener(payClickListener);

        if (member == null) {
            dismiss();
        }

        // Uid 0 is passed to the adapter when member is null.
        skillAdapter = new SkillAdapter2(this, member == null ? 0 : member.getUid());
        listView.setAdapter(skillAdapter);
    }

    private void bindClickListeners(View view) {
        // The three tab buttons and the close button route to onClick below.
        diamondButton.setOnClickListener(this);
        coinButton.setOnClickListener(this);
        thirdPayButton.setOnClickListener(this);

        view.findViewById(R.id.closeButton)
                .setOnClickListener(this);
    }

    private void setupContent() {
        ImageLoadHelper.displayImage(member.getHeadimgurl(), avatarView, R.drawable.default_head);
        nicknameView.setText(ServiceLocator.getManager(ContactService.class).getDisplayName(member.getUid(), member.getNickName()));

        // Restores the tab used last time. Example: a stored 1 selects coin, while a stored 7
        // falls to the else branch and selects diamond, which also rewrites the stored value to 0.
        lastPayType = PreferenceHelper.getInstance(CocoCoreApplication.getInstance())
                .getInt("skill_last_pay_type", 0);
        if (lastPayType == 0) {
            selectDiamondPay();
        } else if (lastPayType == 1) {
            selectCoinPay();
        }else if(lastPayType == 2){
            selectThirdPay();
        }else {
            selectDiamondPay();
        }
    }

    /**
     * Re-reads the list into skills and the adapter; it is called from onViewCreated and through
     * requestRefreshSkills.
     */
    private void refreshSkills() {
        skills = ServiceLocator.getManager(SkillLevelConfig.class).getSkillSelfList();
        skillAdapter.setSkills(skills);

        // This passes the payType field, the currently selected pay type.
        skillAdapter.setPayType(payType);
    }

    @Override
    public void onClick(View v) {
        // closeButton dismisses, the three tab ids switch tabs, and any other view is ignored.
        switch (v.getId()) {
            case R.id.closeButton:
                dismiss();
                break;
            case R.id.diamondButton:
                selectDiamondPay();
                break;
            case R.id.coinButton:
                selectCoinPay();
                break;
            case R.id.otherPayButton:
                selectThirdPay();
                break;
            default:
                break;
        }
    }

    /**
     * Each select method follows one pattern. It shows its own panel and hides the other two,
     * gives its button a coloured background with white text and the other two the shared neutral
     * background and grey text, then tells the adapter, saves the choice to skill_last_pay_type
     * and sets payType.
     */
    private void selectDiamondPay() {
        diamondPanel.setVisibility(View.VISIBLE);
        coinPanel.setVisibility(View.GONE);
        thirdPayText.setVisibility(View.GONE);
        // The balance is read once, when the tab is selected. Example: a diamond count of 120
        // renders as 钻石：120 with a full-width colon.
        int balance = ServiceLocator.getManager(BalanceService.class).getDiamondCount();
        diamondCountText.setText(String.format(Locale.CHINA, "%s：%d", "钻石", balance));
        diamondButton.setBackground(getResources().getDrawable(R.drawable.btn_red_normal_bg));
        coinButton.setBackground(getResources().getDrawable(R.drawable.nicknamereberger));
        thirdPayButton.setBackground(getResources().getDrawable(R.drawable.nicknamereberger));
        diamondButton.setTextColor(getResources().getColor(R.color.app_white_FFF));
        coinButton.setTextColor(getResources().getColor(R.color.normal_text_2));
        thirdPayButton.setTextColor(getResources().getColor(R.color.normal_text_2));

        skillAdapter.setPayType(0);

        PreferenceHelper.getInstance(CocoCoreApplication.getInstance())
                .putInt("skill_last_pay_type", 0);
        payType = 0;
    }

    private void selectCoinPay() {
        coinPanel.setVisibility(View.VISIBLE);
        diamondPanel.setVisibility(View.GONE);
        thirdPayText.setVisibility(View.GONE);
        // Same format for gold: a count of 300 renders as 金币：300.
        int balance = ServiceLocator.getManager(BalanceService.class).getGoldCount();
        coinCountText.setText(String.format(Locale.CHINA, "%s：%d", "金币", balance));
        diamondButton.setBackground(getResources().getDrawable(R.drawable.nicknamereberger));
        coinButton.setBackground(getResources().getDrawable(R.drawable.btn_yellow_normal_bg));
        thirdPayButton.setBackground(getResources().getDrawable(R.drawable.nicknamereberger));
        diamondButton.setTextColor(getResources().getColor(R.color.normal_text_2));
        coinButton.setTextColor(getResources().getColor(R.color.app_white_FFF));
        thirdPayButton.setTextColor(getResources().getColor(R.color.normal_text_2));

        skillAdapter.setPayType(1);

        PreferenceHelper.getInstance(CocoCoreApplication.getInstance())
                .putInt("skill_last_pay_type", 1);
        payType = 1;
    }

    /**
     * 第三方支付
     */
    private void selectThirdPay() {
        // Unlike the other two tabs, no balance is fetched; only thirdPayText is shown.
        thirdPayText.setVisibility(View.VISIBLE);
        coinPanel.setVisibility(View.GONE);
        diamondPanel.setVisibility(View.GONE);

        diamondButton.setBackground(getResources().getDrawable(R.drawable.nicknamereberger));
        coinButton.setBackground(getResources().getDrawable(R.drawable.nicknamereberger));
        thirdPayButton.setBackground(getResources().getDrawable(R.drawable.btn_blue_normal_bg));
        diamondButton.setTextColor(getResources().getColor(R.color.normal_text_2));
        coinButton.setTextColor(getResources().getColor(R.color.normal_text_2));
        thirdPayButton.setTextColor(getResources().getColor(R.color.app_white_FFF));

        skillAdapter.setPayType(2);
        PreferenceHelper.getInstance(CocoCoreApplication.getInstance())
                .putInt("skill_last_pay_type", 2);
        payType = 2;
    }

    private void openPayPage() {
        // Dismisses first, then starts the next screen from getActivity().
        dismiss();
        // Coin (1) and third-party (2) both open WelfareActivity. Diamond (0), or any other value,
        // logs a GOTO_PAY_ACTIVITY analytics event tagged with the panel name and then opens
        // RechargeListActivity.
        if (payType == 1 || payType == 2) {
            WelfareActivity.start(getActivity());
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("TYPE", "skill Launch Panel");
            Analytics.onEvent(CocoCoreApplication.getInstance(), "GOTO_PAY_ACTIVITY", map);

            RechargeListActivity.start(getActivity());
        }
    }

}
