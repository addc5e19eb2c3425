/*
 * Shows a bottom-anchored dialog for choosing a skill to use on one seated room member, paid in
 * one of three modes: 0 (diamond), 1 (gold) or 2 (item). Each newInstance factory packs the
 * member, and optionally a battle flag, into arguments that onCreate reads back. onViewCreated
 * binds the views, wires the tab buttons, restores the last pay mode from PreferenceStore and
 * fills SkillAdapter2 from the room skills SkillService already holds. It then registers for a
 * skill-list update and asks SkillService for a fresh list; onDestroyView drops that registration.
 * Each select method keeps the pay mode in step in three places: the adapter, the preference and
 * currentPayType.
 */
package com.valnetec.common.skill;

import android.os.Bundle;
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

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;
import com.valnetec.core.CocoCoreApplication;

import java.util.List;
import java.util.Locale;

import unnamed.AccountApi;
import unnamed.ContactService;
import unnamed.DensityUtil;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.ImageLoadHelper;
import unnamed.PreferenceStore;
import unnamed.SeatMember;
import unnamed.ServiceLocator2;
import unnamed.SkillAdapter2;
import unnamed.SkillLaunchDismissListener;
import unnamed.SkillLaunchEventListener;
import unnamed.SkillLaunchReportClickListener;
import unnamed.SkillLaunchSkillClickListener;
import unnamed.SkillLevelUpResultCallback;
import unnamed.SkillSelf;
import unnamed.SkillService;

/**
 * 技能特效发放面板
 */

public class SkillLaunchPanelFragment extends FixedDialogFragment implements View.OnClickListener {
    /**
     * Only stored and handed back through getCallback and setCallback; nothing in this fragment
     * invokes it.
     */
    private SkillLevelUpResultCallback callback;
    private ImageView targetLogo;
    private TextView targetName;
    private ListView skillList;
    private Button diamondBtn;
    private Button goldBtn;
    private Button itemBtn;
    private View diamondBottom;
    private TextView diamondNumText;
    private View goldBottom;
    private TextView goldNumText;
    private TextView propsBottom;

    private SeatMember roomMember;
    private List<SkillSelf> skills;
    private SkillAdapter2 adapter;
    /**
     * Read only in initSelection to pick the starting tab.
     */
    private int savedPayType;
    /**
     * Package-private; each select method sets it, and loadSkills passes it to the adapter again.
     */
    int currentPayType;

    /**
     * Defaults to false; only the four-argument newInstance sets it, and isInBattle exposes it.
     */
    private boolean inBattle;//当前是否在pk状态

    /**
     * All three listeners are built with the fragment at construction, before any view exists; the
     * event listener is the same instance given to register and unregister.
     */
    private View.OnClickListener rechargeClickListener = new SkillLaunchReportClickListener(this);
    private View.OnClickListener skillClickListener = new SkillLaunchSkillClickListener(this);
    private EventListener listener = new SkillLaunchEventListener(this);

    /** Hears the answer to each skill use from this panel (none unless a host sets one). */
    public interface SkillResultListener {
        void onSkillResult(int code, String error, unnamed.SkillActive request);
    }

    /**
     * Null unless a host calls setSkillResultListener, so anyone reading it through
     * getSkillResultListener must handle null.
     */
    private SkillResultListener skillResultListener;

    public void setSkillResultListener(SkillResultListener resultListener) {
        skillResultListener = resultListener;
    }

    public SkillResultListener getSkillResultListener() {
        return skillResultListener;
    }

    public static SkillLaunchPanelFragment newInstance(SeatMember roomMember) {
        Bundle args = new Bundle();
        // Stored as a Parcelable under room_member in the arguments, so onCreate can read it back
        // even when the fragment is recreated.
        args.putParcelable("room_member", roomMember);
        SkillLaunchPanelFragment fragment = new SkillLaunchPanelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static SkillLaunchPanelFragment newInstance(int uid, String nickName, String roomHeadImg) {
        // Builds a SeatMember from only these three values; its other fields keep their defaults.
        SeatMember member = new SeatMember();
        member.setNickName(nickName);
        member.setUid(uid);
        member.setHeadimgurl(roomHeadImg);
        Bundle args = new Bundle();
        args.putParcelable("room_member", member);
        SkillLaunchPanelFragment fragment = new SkillLaunchPanelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static SkillLaunchPanelFragment newInstance(int uid, String nickName, String roomHeadImg, boolean inBattle) {
        SeatMember member = new SeatMember();
        member.setNickName(nickName);
        member.setUid(uid);
        member.setHeadimgurl(roomHeadImg);
        Bundle args = new Bundle();
        args.putParcelable("room_member", member);
        // Only this factory writes isInBattle, so fragments from the other two factories fall back
        // to false in onCreate.
        args.putBoolean("isInBattle", inBattle);
        SkillLaunchPanelFragment fragment = new SkillLaunchPanelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Bottom_top_dialog_style);
        // With no arguments, roomMember stays null and inBattle stays false.
        if (getArguments() != null) {
            roomMember = getArguments().getParcelable("room_member");
            inBattle = getArguments().getBoolean("isInBattle", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setCancelable(true);// 设置可以点击外部关闭弹窗
        // Outside taps close the dialog, in addition to the panel_close view.
        getDialog().setCanceledOnTouchOutside(true);
        View rootView = inflater.inflate(R.layout.dialog_fragment_skill_launch_panel, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order matters: bindViews creates the adapter and finds the bottom bars, which
        // initSelection's select calls and loadSkills both use.
        bindViews(view);

        setClickListeners(view);

        initSelection();

        // This first shows the skills SkillService already holds; registering for the update event
        // before the load request means an update raised by that request is not missed.
        loadSkills();

        // 监听技能数据改变
        EventManager.getInstance().register("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_SKILL_SELF_LIST_UPDATE", listener);

        // 拉取最新的技能列表
        ServiceLocator2.get(SkillService.class).loadSkills(null, null);
    }


    @Override
    public void onDestroyView() {
        // Mirrors the registration in onViewCreated with the same key and listener, so each
        // created view registers once and unregisters once.
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_SKILL_SELF_LIST_UPDATE", listener);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Leaves dp(24) of width and dp(102) of height; on a 1080 x 1920 display where dp(24) is
        // 72 and dp(102) is 306, the window is 1008 x 1614.
        getDialog().getWindow().setLayout(dm.widthPixels - DensityUtil.dp(24f), dm.heightPixels - DensityUtil.dp(102f));// 设置弹窗在底部
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        // With BOTTOM gravity, y is an offset up from the bottom edge, so the panel sits dp(12)
        // above it.
        attributes.y = DensityUtil.dp(12.0f);
        getDialog().getWindow().setAttributes(attributes);
        // Set again on every onStart, replacing any dismiss listener set earlier on this dialog.
        getDialog().setOnDismissListener(new SkillLaunchDismissListener(this));
    }

    private void bindViews(View rootView) {
        targetLogo = (ImageView) rootView.findViewById(R.id.target_logo);
        targetName = (TextView) rootView.findViewById(R.id.target_name);
        skillList = (ListView) rootView.findViewById(R.id.skill_list);
        diamondBtn = (Button) rootView.findViewById(R.id.diamond_btn);
        goldBtn = (Button) rootView.findViewById(R.id.gold_btn);
        itemBtn = (Button) rootView.findViewById(R.id.item_btn);
        diamondBottom = rootView.findViewById(R.id.skill_launch_panel_bottom_diamond);
        diamondNumText = (TextView) diamondBottom.findViewById(R.id.diamond_num_text);
        diamondBottom.findViewById(R.id.recharge_text_view).setOnClickListener(rechargeClickListener);
        // Both bottom bars contain a bottom_skill_btn, so each is looked up inside its own bar;
        // only the diamond bar has the recharge link.
        diamondBottom.findViewById(R.id.bottom_skill_btn).setOnClickListener(skillClickListener);
        goldBottom = rootView.findViewById(R.id.skill_launch_panel_bottom_gold);
        goldNumText = (TextView) goldBottom.findViewById(R.id.gold_num_text);
        goldBottom.findViewById(R.id.bottom_skill_btn).setOnClickListener(skillClickListener);
        propsBottom = (TextView) rootView.findViewById(R.id.skill_launch_panel_bottom_props);
        // In item mode the whole props bar acts as the button and shares skillClickListener with
        // the two bottom_skill_btn views.
        propsBottom.setOnClickListener(skillClickListener);
        if (roomMember == null) {
            dismiss();
        }
        // The adapter gets the fragment and the member, and it exists before initSelection and
        // loadSkills call setCostType and setSkills on it.
        adapter = new SkillAdapter2(this, roomMember);
        skillList.setAdapter(adapter);
    }

    public SkillLevelUpResultCallback getCallback() {
        return callback;
    }

    public void setCallback(SkillLevelUpResultCallback callback) {
        this.callback = callback;
    }

    /**
     * One onClick handles the three tabs and the close view, dispatching by id.
     */
    private void setClickListeners(View rootView) {
        diamondBtn.setOnClickListener(this);
        goldBtn.setOnClickListener(this);
        itemBtn.setOnClickListener(this);
        rootView.findViewById(R.id.panel_close).setOnClickListener(this);
    }

    private void initSelection() {
        ImageLoadHelper.displayThumbnail(roomMember.getHeadimgurl(), targetLogo, R.drawable.head_unkonw_r);
        ContactService service = ServiceLocator2.get(ContactService.class);
        // The shown name is whatever ContactService returns for the uid and nickname.
        targetName.setText(service.getDisplayName(roomMember.getUid(), roomMember.getNickName()));
        // The default of 0 makes a first open start on diamond; any stored value outside 0 to 2
        // also falls back to diamond, and selectDiamond then writes 0 back, so a stored 7 becomes
        // 0.
        savedPayType = PreferenceStore.get(CocoCoreApplication.getContext()).getInt("skill_last_pay_type", 0);
        if (savedPayType == 0) {
            selectDiamond();
        } else if (savedPayType == 1) {
            selectGold();
        } else if (savedPayType == 2) {
            selectItem();
        } else {
            selectDiamond();
        }
    }

    private void loadSkills() {
        SkillService manager = ServiceLocator2.get(SkillService.class);
        // Reads the skills SkillService holds for room; refreshPanel runs this again from outside.
        skills = manager.getSkillsFor("room");
        adapter.setSkills(skills);
        // This re-applies the current pay type because the adapter is only created after
        // initSelection. The select call in initSelection set the cost type before setSkills ran.
        adapter.setCostType(currentPayType);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.diamond_btn) {
            selectDiamond();
        } else if (id == R.id.gold_btn) {
            selectGold();
        } else if (id == R.id.item_btn) {
            selectItem();
        } else if (id == R.id.panel_close) {
            dismiss();
        }
    }

    /**
     * Each select method shows its own bottom bar, hides the other two, gives its tab the selector
     * background and new_c10 text, and resets the other tabs to the plain border and new_c3.
     */
    private void selectDiamond() {
        diamondBottom.setVisibility(View.VISIBLE);
        goldBottom.setVisibility(View.GONE);
        propsBottom.setVisibility(View.GONE);
        // The count is read only when the tab is selected; nothing else here refreshes
        // diamondNumText while the tab stays open.
        int diamondNum = ServiceLocator2.get(AccountApi.class).getAccountCount();
        diamondNumText.setText(String.format(Locale.CHINA, "%s：%d", "钻石", diamondNum));
        diamondBtn.setBackground(getResources().getDrawable(R.drawable.btn_diamond_selector));
        goldBtn.setBackground(getResources().getDrawable(R.drawable.c11_1px_c12_round_border));
        itemBtn.setBackground(getResources().getDrawable(R.drawable.c11_1px_c12_round_border));
        diamondBtn.setTextColor(getResources().getColor(R.color.new_c10));
        goldBtn.setTextColor(getResources().getColor(R.color.new_c3));
        itemBtn.setTextColor(getResources().getColor(R.color.new_c3));
        // The adapter, the preference and currentPayType all get the same value, so reopening the
        // panel restores this tab.
        adapter.setCostType(0);
        PreferenceStore.get(CocoCoreApplication.getContext()).putInt("skill_last_pay_type", 0);
        currentPayType = 0;
    }

    private void selectGold() {
        goldBottom.setVisibility(View.VISIBLE);
        diamondBottom.setVisibility(View.GONE);
        propsBottom.setVisibility(View.GONE);
        int goldNum = ServiceLocator2.get(AccountApi.class).getAccountId();
        goldNumText.setText(String.format(Locale.CHINA, "%s：%d", "金币", goldNum));
        diamondBtn.setBackground(getResources().getDrawable(R.drawable.c11_1px_c12_round_border));
        goldBtn.setBackground(getResources().getDrawable(R.drawable.btn_gold_selector));
        itemBtn.setBackground(getResources().getDrawable(R.drawable.c11_1px_c12_round_border));
        diamondBtn.setTextColor(getResources().getColor(R.color.new_c3));
        goldBtn.setTextColor(getResources().getColor(R.color.new_c10));
        itemBtn.setTextColor(getResources().getColor(R.color.new_c3));
        adapter.setCostType(1);
        PreferenceStore.get(CocoCoreApplication.getContext()).putInt("skill_last_pay_type", 1);
        currentPayType = 1;
    }

    private void selectItem() {
        // Item mode shows no balance line; the props bar itself is the action.
        propsBottom.setVisibility(View.VISIBLE);
        goldBottom.setVisibility(View.GONE);
        diamondBottom.setVisibility(View.GONE);
        diamondBtn.setBackground(getResources().getDrawable(R.drawable.c11_1px_c12_round_border));
        goldBtn.setBackground(getResources().getDrawable(R.drawable.c11_1px_c12_round_border));
        itemBtn.setBackground(getResources().getDrawable(R.drawable.btn_item_selector));
        diamondBtn.setTextColor(getResources().getColor(R.color.new_c3));
        goldBtn.setTextColor(getResources().getColor(R.color.new_c3));
        itemBtn.setTextColor(getResources().getColor(R.color.new_c10));
        adapter.setCostType(2);
        PreferenceStore.get(CocoCoreApplication.getContext()).putInt("skill_last_pay_type", 2);
        currentPayType = 2;
    }

    public static boolean isInBattle(SkillLaunchPanelFragment fragment) {
        return fragment.inBattle;
    }

    /**
     * Re-reads the skills and reapplies currentPayType without touching the tab highlight or the
     * preference.
     */
    public static void refreshPanel(SkillLaunchPanelFragment fragment) {
        fragment.loadSkills();
    }
}
