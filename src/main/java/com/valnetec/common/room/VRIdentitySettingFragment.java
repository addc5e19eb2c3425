/*
 * Shows the identity settings screen: one fixed row, plus four rows that each show a member count
 * and open the matching identity list. Each resume shows a spinner, asks MainApi for all items
 * through SettingCallback, and registers the vest map update listener. onPause removes that
 * listener, so updates are received only while the screen is in front. updateCounts reads the
 * per-type group maps from MainApi and writes their sizes into the row counters. The separate
 * callback and listener classes reach it, and the spinner, through the static accessors.
 */
package com.valnetec.common.room;

import com.valnetec.common.R;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.IndexedValue;
import unnamed.MainApi;
import unnamed.SettingCallback;
import unnamed.SettingEventListener;
import unnamed.ServiceLocator2;
import unnamed.ToastDialogUtil;

/***
 * 身份设定
 */

public class VRIdentitySettingFragment extends BaseFragment implements View.OnClickListener {

    // Accessors for the helper classes that work on this class.
    public static void updateCounts(VRIdentitySettingFragment owner) {
        owner.updateCounts();
    }

    public static void loadCounts(VRIdentitySettingFragment owner) {
        owner.loadCounts();
    }

    private View rootView;

    /**
     * Stored in onAttach and used by the back arrow.
     */
    private Activity activity;
    private TextView type2Title;
    private TextView type3Title;
    private TextView type4Title;
    private TextView type5Title;
    private View type1Row;
    private View type2Row;
    private View type3Row;
    private View type4Row;
    private View type5Row;
    private TextView type2Number;
    private TextView type3Number;
    private TextView type4Number;
    private TextView type5Number;

    // 以下静态方法供回调及监听类访问
    public static void dismissLoading(VRIdentitySettingFragment fragment) {
        fragment.hideLoading();
    }

    /**
     * Null until onCreateView has run initViews.
     */
    public static TextView getType2Number(VRIdentitySettingFragment fragment) {
        return fragment.type2Number;
    }

    public static void refreshCounts(VRIdentitySettingFragment fragment) {
        fragment.updateCounts();
    }

    public static void closeLoading(VRIdentitySettingFragment fragment) {
        fragment.hideLoading();
    }

    public static void reloadCounts(VRIdentitySettingFragment fragment) {
        fragment.loadCounts();
    }

    /**
     * The arguments bundle is empty, because this screen takes no parameters.
     */
    public static VRIdentitySettingFragment newInstance() {
        Bundle args = new Bundle();
        VRIdentitySettingFragment fragment = new VRIdentitySettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_room_identity_setting, container, false);

        initViews();
        return rootView;
    }

    // 初始化视图
    private void initViews() {
        // 标题栏
        CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(R.id.common_title_bar);
        titleBar.setMiddleTitle("身份设定");
        titleBar.setLeftImageClickListener(this);
        // Row 1 has no number or title view; tapping it only shows a toast.
        type1Row = rootView.findViewById(R.id.identity_type_1_view);
        type2Row = rootView.findViewById(R.id.identity_type_2_view);
        type3Row = rootView.findViewById(R.id.identity_type_3_view);
        type4Row = rootView.findViewById(R.id.identity_type_4_view);
        type5Row = rootView.findViewById(R.id.identity_type_5_view);

        type2Number = (TextView) rootView.findViewById(R.id.identity_type_2_number);
        type3Number = (TextView) rootView.findViewById(R.id.identity_type_3_number);
        type4Number = (TextView) rootView.findViewById(R.id.identity_type_4_number);
        type5Number = (TextView) rootView.findViewById(R.id.identity_type_5_number);

        type2Title = (TextView) rootView.findViewById(R.id.identity_type_2_title);
        type3Title = (TextView) rootView.findViewById(R.id.identity_type_3_title);
        type4Title = (TextView) rootView.findViewById(R.id.identity_type_4_title);
        type5Title = (TextView) rootView.findViewById(R.id.identity_type_5_title);

        type1Row.setOnClickListener(this);
        type2Row.setOnClickListener(this);
        type3Row.setOnClickListener(this);
        type4Row.setOnClickListener(this);
        type5Row.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts are requested again on every resume, including each return from an identity list.
        loadCounts();
        // 注册马甲列表更新事件
        EventManager.getInstance().register("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_VEST_MAP_UPDATE", vestListener);
    }

    // 加载各身份人数
    private void loadCounts() {
        showLoading("正在加载...");
        ServiceLocator2.get(MainApi.class).fetchItemsAll(new SettingCallback(this, this));
    }

    // 更新各身份人数
    private void updateCounts() {
        // Each counter shows the size of the map MainApi returns for its type key, or 0 when that
        // map is null. For example, a "vest_2" map with 3 entries sets type4Number to "3". The
        // keys map to rows as follows: vest_1 to row 3, vest_2 to row 4, vest_3 to row 5 and
        // vest_admin to row 2.
        int num;
        ConcurrentHashMap<Integer, Long> groupsMap;
        groupsMap = ServiceLocator2.get(MainApi.class).getGroupName("vest_1");
        num = 0;
        if (groupsMap != null) {
            num = groupsMap.size();
        }
        type3Number.setText(String.valueOf(num));
        type3Number.setVisibility(View.VISIBLE);

        groupsMap = ServiceLocator2.get(MainApi.class).getGroupName("vest_2");
        num = 0;
        if (groupsMap != null) {
            num = groupsMap.size();
        }
        type4Number.setText(String.valueOf(num));
        type4Number.setVisibility(View.VISIBLE);

        groupsMap = ServiceLocator2.get(MainApi.class).getGroupName("vest_3");
        num = 0;
        if (groupsMap != null) {
            num = groupsMap.size();
        }
        type5Number.setText(String.valueOf(num));
        type5Number.setVisibility(View.VISIBLE);

        // Row 2 opens the "admin" list, but its count comes from the "vest_admin" map.
        groupsMap = ServiceLocator2.get(MainApi.class).getGroupName("vest_admin");
        num = 0;
        if (groupsMap != null) {
            num = groupsMap.size();
        }
        type2Number.setText(String.valueOf(num));
        type2Number.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 反注册马甲列表更新事件
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_VEST_MAP_UPDATE", vestListener);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_left_image) {
            // Back goes through the host activity, whose onBackPressed finishes it when only this
            // fragment is on the stack.
            activity.onBackPressed();
        }
        else if (id == R.id.identity_type_1_view) {
            // "不可更改" means "cannot be changed"; row 1 opens no list.
            ToastDialogUtil.showToast("不可更改");
        }
        else if (id == R.id.identity_type_2_view) {
            // Each row passes its type key and its row's current title text to the list screen.
            VRIdentityListActivity.launch(getActivity(), "admin", type2Title.getText().toString());
        }
        else if (id == R.id.identity_type_3_view) {
            VRIdentityListActivity.launch(getActivity(), "vest_1", type3Title.getText().toString());
        }
        else if (id == R.id.identity_type_4_view) {
            VRIdentityListActivity.launch(getActivity(), "vest_2", type4Title.getText().toString());
        }
        else if (id == R.id.identity_type_5_view) {
            VRIdentityListActivity.launch(getActivity(), "vest_3", type5Title.getText().toString());
        }
    }

    /**
     * Created at construction, so onResume registers and onPause unregisters the same instance.
     */
    private EventListener<IndexedValue> vestListener = new SettingEventListener(this);

}
