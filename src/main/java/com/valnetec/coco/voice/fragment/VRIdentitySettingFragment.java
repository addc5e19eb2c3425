/*
 * Shows the identity settings screen, with a fixed row and rows for the admins and three vest
 * types, each with a holder count. On every resume it asks VoiceRoomService to request the vest
 * maps, and it listens for vest map updates until pause. updateCounts reads the three vest map
 * sizes, while the admin count arrives separately through showAdminCount. Tapping a row passes its
 * type key and on-screen label to VRIdentityListActivity, so the list screen's title matches the
 * row.
 */
package com.valnetec.coco.voice.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.base.BaseFragment;
import com.valnetec.coco.ui.CommonTitleBar;
import com.valnetec.coco.voice.activity.VRIdentityListActivity;
import com.valnetec.coco.voice.activity.VRIdentitySettingActivity;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.IndexedValue;
import unnamed.EventManager;
import unnamed.EventListener;
import unnamed.ToastUtil;
import unnamed.VestMapRequestCallback;
import unnamed.IdentitySettingVestUpdateListener;
import unnamed.VoiceRoomService;
import unnamed.ServiceLocator;

public class VRIdentitySettingFragment extends BaseFragment implements View.OnClickListener {
    private View contentView;
    /**
     * Set in onAttach and cleared in onDetach; the back arrow handler in onClick depends on it
     * being non-null.
     */
    private VRIdentitySettingActivity activity;
    private View fixedRow;
    private View adminRow;
    private View vest1Row;
    private View vest2Row;
    private View vest3Row;
    private TextView adminCountView;
    private TextView vest1CountView;
    private TextView vest2CountView;
    private TextView vest3CountView;
    private TextView adminTitleView;
    private TextView vest1TitleView;
    private TextView vest2TitleView;
    private TextView vest3TitleView;
    /**
     * Registered in onResume and removed in onPause, so counts only follow vest map updates while
     * the screen is in front.
     */
    private EventListener<IndexedValue> vestMapListener = new IdentitySettingVestUpdateListener(this);

    // Accessors for the listener classes that work on this fragment.
    public static void refreshCounts(VRIdentitySettingFragment fragment) {
        fragment.updateCounts();
    }

    /**
     * Sets the admin count, which updateCounts never touches.
     */
    public static void showAdminCount(VRIdentitySettingFragment fragment, int count) {
        fragment.adminCountView.setText(String.valueOf(count));
        fragment.adminCountView.setVisibility(View.VISIBLE);
    }

    public static VRIdentitySettingFragment newInstance() {
        Bundle args = new Bundle();
        VRIdentitySettingFragment fragment = new VRIdentitySettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is attached to any other activity
        // type.
        this.activity = (VRIdentitySettingActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_voice_room_identity_setting, container, false);

        initViews();

        return contentView;
    }

    private void initViews() {
        CommonTitleBar titleBar = (CommonTitleBar) contentView.findViewById(R.id.ctb_title_bar);
        titleBar.setMiddleTitle("身份设定");
        titleBar.setLeftImageClickListener(this);

        fixedRow = contentView.findViewById(R.id.rl_voice_room_identity_team_master_row);
        adminRow = contentView.findViewById(R.id.rl_voice_room_identity_team_admin_row);
        vest1Row = contentView.findViewById(R.id.rl_voice_room_identity_team_vest1_row);
        vest2Row = contentView.findViewById(R.id.rl_voice_room_identity_team_vest2_row);
        vest3Row = contentView.findViewById(R.id.rl_voice_room_identity_team_vest3_row);

        adminCountView = (TextView) contentView.findViewById(R.id.voice_room_identity_setting_admin_count);
        vest1CountView = (TextView) contentView.findViewById(R.id.voice_room_identity_setting_vest1_count);
        vest2CountView = (TextView) contentView.findViewById(R.id.voice_room_identity_setting_vest2_count);
        vest3CountView = (TextView) contentView.findViewById(R.id.voice_room_identity_setting_vest3_count);

        adminTitleView = (TextView) contentView.findViewById(R.id.voice_room_identity_setting_admin_tv);
        vest1TitleView = (TextView) contentView.findViewById(R.id.voice_room_identity_setting_vest1_tv);
        vest2TitleView = (TextView) contentView.findViewById(R.id.voice_room_identity_setting_vest2_tv);
        vest3TitleView = (TextView) contentView.findViewById(R.id.voice_room_identity_setting_vest3_tv);

        // Every row goes to this fragment's onClick, which tells the rows apart by view id.
        fixedRow.setOnClickListener(this);
        adminRow.setOnClickListener(this);
        vest1Row.setOnClickListener(this);
        vest2Row.setOnClickListener(this);
        vest3Row.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so counts are requested again whenever the screen returns to the
        // front, for example after closing a list screen.
        loadData();
        EventManager.getInstance().addListener("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_VEST_MAP_UPDATE", vestMapListener);
    }

    private void loadData() {
        showToast("正在加载...");
        // The request returns nothing here; its outcome comes back through the callback that holds
        // this fragment.
        ServiceLocator.get(VoiceRoomService.class).requestVestMaps(new VestMapRequestCallback(this, this));
    }

    private void updateCounts() {
        // The keys "vest_1" to "vest_3" must match those onClick passes to the list screen, which
        // looks up the same maps by its memberType. A missing map shows 0; a map with 4 uids shows
        // "4".
        ConcurrentHashMap<Integer, Long> vest1Map = ServiceLocator.get(VoiceRoomService.class).getVestMap("vest_1");
        int count_vest1 = 0;
        if (vest1Map != null)
            count_vest1 = vest1Map.size();
        vest1CountView.setText(String.valueOf(count_vest1));
        vest1CountView.setVisibility(View.VISIBLE);

        int count_vest2 = 0;
        ConcurrentHashMap<Integer, Long> vest2Map = ServiceLocator.get(VoiceRoomService.class).getVestMap("vest_2");
        if (vest2Map != null)
            count_vest2 = vest2Map.size();
        vest2CountView.setText(String.valueOf(count_vest2));
        vest2CountView.setVisibility(View.VISIBLE);

        int count_vest3 = 0;
        ConcurrentHashMap<Integer, Long> vest3Map = ServiceLocator.get(VoiceRoomService.class).getVestMap("vest_3");
        if (vest3Map != null)
            count_vest3 = vest3Map.size();
        vest3CountView.setText(String.valueOf(count_vest3));
        vest3CountView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventManager.getInstance().removeListener("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_VEST_MAP_UPDATE", vestMapListener);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                // Goes through the host activity's back handling rather than finishing it
                // directly.
                activity.onBackPressed();
                break;
            case R.id.rl_voice_room_identity_team_master_row:
                // This row opens nothing; it only shows a toast.
                ToastUtil.show("不可更改");
                break;
            case R.id.rl_voice_room_identity_team_admin_row:
                // The label currently shown in the row becomes the list screen's title.
                VRIdentityListActivity.launch(getActivity(), "admin", adminTitleView.getText().toString());
                break;
            case R.id.rl_voice_room_identity_team_vest1_row:
                VRIdentityListActivity.launch(getActivity(), "vest_1", vest1TitleView.getText().toString());
                break;
            case R.id.rl_voice_room_identity_team_vest2_row:
                VRIdentityListActivity.launch(getActivity(), "vest_2", vest2TitleView.getText().toString());
                break;
            case R.id.rl_voice_room_identity_team_vest3_row:
                VRIdentityListActivity.launch(getActivity(), "vest_3", vest3TitleView.getText().toString());
                break;
        }
    }
}
