/*
 * Shows the members of one room identity group in a list, and lets the user add members or switch
 * into a selection mode. newInstance builds the fragment from a type key and a title. onCreate
 * turns the type into a single admin flag, and that flag then picks the adapter, the loading path,
 * the add target and which reset method applies. onCreateView builds the title bar and the list,
 * registers two event listeners and starts the first load. The separate callback and listener
 * classes reach back into the fragment through the public static accessors, and the enter, exit
 * and reset methods keep the editing and selectable flags in step.
 */
package com.valnetec.common.room;

import com.valnetec.common.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.room.member.VoiceRoomMemberActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;
import com.valnetec.common.ui.widget.CustomListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdminListAdapter;
import unnamed.AdminListCallback;
import unnamed.AdminListEventListener;
import unnamed.AwardAdminListAdapter;
import unnamed.ContactService;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.IdentityListCallback;
import unnamed.IdentityToggleClickListener;
import unnamed.IndexedValue;
import unnamed.MainApi;
import unnamed.RefreshEventListener;
import unnamed.ServiceLocator2;

public class VRIdentityListFragment extends BaseFragment implements View.OnClickListener {

    // Accessors for the helper classes that work on this class.
    public static void loadMembers(VRIdentityListFragment owner) {
        owner.loadMembers();
    }

    public static void enterEditMode(VRIdentityListFragment owner) {
        owner.enterEditMode();
    }

    public static void exitEditMode(VRIdentityListFragment owner) {
        owner.exitEditMode();
    }

    public static void resetAdminMode(VRIdentityListFragment owner) {
        owner.resetAdminMode();
    }

    public static void resetVestMode(VRIdentityListFragment owner) {
        owner.resetVestMode();
    }

    private View rootView;

    private BaseAdapter adapter;
    /**
     * This default stays only when no arguments bundle is set; otherwise onCreate overwrites it
     * with the bundle value, which is null if the key is absent.
     */
    private String title = "人员";
    private String type;
    /**
     * editing and selectable change together: both are true only between enterEditMode and the
     * next exit or reset call.
     */
    private boolean editing = false;
    private boolean admin = false;
    private boolean selectable = false;

    private CommonTitleBar titleBar;
    private Button addButton;
    private CustomListView listView;

    // 以下静态方法供回调及监听类访问
    public static boolean isEditing(VRIdentityListFragment fragment) {
        return fragment.editing;
    }

    public static void startEditMode(VRIdentityListFragment fragment) {
        fragment.enterEditMode();
    }

    public static void stopEditMode(VRIdentityListFragment fragment) {
        fragment.exitEditMode();
    }

    public static void dismissLoading(VRIdentityListFragment fragment) {
        fragment.hideLoading();
    }

    /**
     * Null until onCreateView has run initList. After that it holds an AdminListAdapter for the
     * admin type, or an AwardAdminListAdapter for any other type.
     */
    public static BaseAdapter getAdapter(VRIdentityListFragment fragment) {
        return fragment.adapter;
    }

    public static String getTitleText(VRIdentityListFragment fragment) {
        return fragment.title;
    }

    public static CommonTitleBar getTitleBar(VRIdentityListFragment fragment) {
        return fragment.titleBar;
    }

    public static boolean isSelectable(VRIdentityListFragment fragment) {
        return fragment.selectable;
    }

    public static void clearAdminEditMode(VRIdentityListFragment fragment) {
        fragment.resetAdminMode();
    }

    public static void hideLoadingView(VRIdentityListFragment fragment) {
        fragment.hideLoading();
    }

    public static String getType(VRIdentityListFragment fragment) {
        return fragment.type;
    }

    public static void clearVestEditMode(VRIdentityListFragment fragment) {
        fragment.resetVestMode();
    }

    public static void closeLoading(VRIdentityListFragment fragment) {
        fragment.hideLoading();
    }

    public static void reloadMembers(VRIdentityListFragment fragment) {
        fragment.loadMembers();
    }

    /**
     * The type key decides the kind of list (only "admin" gives the admin list), and groupName
     * becomes the title-bar text.
     */
    public static VRIdentityListFragment newInstance(String type, String groupName) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("title", groupName);
        VRIdentityListFragment fragment = new VRIdentityListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            type = getArguments().getString("type");
            title = getArguments().getString("title");
        }

        // Only the exact string "admin" selects admin mode; a null type or any other key, such as
        // "vest_1", takes the vest path.
        if ("admin".equals(type)) {
            admin = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_game_room_admin_list, container, false);

        // The order matters: initList must create the adapter before loadMembers runs, because the
        // vest path casts the adapter and fills it.
        initTitleBar();
        initList();
        registerListeners();
        loadMembers();
        return rootView;
    }

    // 初始化标题栏
    private void initTitleBar() {
        titleBar = (CommonTitleBar) rootView.findViewById(R.id.common_title_bar);
        titleBar.setMiddleTitle(title);
        titleBar.setLeftImageClickListener(this);
        // The right action starts hidden. enterEditMode does not show it, exitEditMode does, and
        // both reset methods hide it again. "删 除" means "Delete".
        titleBar.setRightTvVisible(View.GONE);
        titleBar.setRightTvColor(getResources().getColor(R.color.new_c1));
        titleBar.setRightTvText("删 除");
        titleBar.setRightTvClickListener(new IdentityToggleClickListener(this));
    }

    // 初始化列表
    private void initList() {
        listView = (CustomListView) rootView.findViewById(R.id.lv_admins);

        // Later casts in the edit and reset methods depend on this pairing of the admin flag with
        // the adapter class.
        if (admin) {
            adapter = new AdminListAdapter(getActivity());
        }
        else {
            adapter = new AwardAdminListAdapter(getActivity());
        }

        listView.setAdapter(adapter);
        addButton = (Button) rootView.findViewById(R.id.add);
        addButton.setOnClickListener(this);
    }

    // 加载成员列表，管理员与马甲分别加载
    private void loadMembers() {
        // On the vest path with no group map, loadVestMembers hides this indicator again at once.
        showLoading("正在加载...");

        if (admin) {
            loadAdminMembers();
        }
        else {
            loadVestMembers();
        }
    }
    // 加载管理员成员列表
    private void loadAdminMembers() {
        // The tag set is copied into the List that fetchList is given. HashSet order is
        // unspecified, so a set of {3, 7} may be sent as [3, 7] or as [7, 3].
        HashSet<Integer> groupIdSet = ServiceLocator2.get(MainApi.class).getTagSet();
        List<Integer> groupIds = new ArrayList<Integer>();
        for (Integer id : groupIdSet) {
            groupIds.add(id);
        }
        ServiceLocator2.get(ContactService.class).fetchList(groupIds, new IdentityListCallback(this, this));
    }
    // 加载当前类型的马甲成员列表，没有数据时直接结束加载
    private void loadVestMembers() {
        ConcurrentHashMap<Integer, Long> groupIdMap = ServiceLocator2.get(MainApi.class).getGroupName(type);
        List<Integer> groupIds = new ArrayList<Integer>();
        // A null map means there is no group for this type, so nothing is fetched and the spinner
        // is closed. An empty map still goes ahead and sends an empty id list.
        if (groupIdMap != null) {
            for (Integer id : groupIdMap.keySet()) {
                groupIds.add(id);
            }
            ((AwardAdminListAdapter) adapter).setAwardTimes(groupIdMap);
            ServiceLocator2.get(ContactService.class).fetchList(groupIds, new AdminListCallback(this, this));
        }
        else {
            hideLoading();
        }
    }
    // 注册事件监听
    private void registerListeners() {
        // Field initializers assign both listener fields when the fragment is constructed, so they
        // are non-null here. unregisterListeners must use the same string keys.
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_REFRESH_VOICE_TEAM_ROOM", refreshListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_VEST_MAP_UPDATE", vestMapListener);
    }

    // 反注册事件监听
    private void unregisterListeners() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_REFRESH_VOICE_TEAM_ROOM", refreshListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_VEST_MAP_UPDATE", vestMapListener);
    }

    @Override
    public void onDestroy() {
        // Removes the listeners registered in onCreateView, before the base class tears down.
        unregisterListeners();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_left_image) {
            getActivity().finish();
        }
        else if (id == R.id.add) {
            // Admin lists open the member screen in admin mode, while vest lists pass their type
            // key, for example "vest_2".
            if (admin) {
                VoiceRoomMemberActivity.launchForAdmin(getActivity(), true);
            }
            else {
                VoiceRoomMemberActivity.launchForType(getActivity(), type);
            }
        }
    }

    // 取消编辑模式
    private void exitEditMode() {
        // Leaves selection mode: the right text returns to "删 除" and is shown, setAllChecked
        // receives false, and the add button comes back.
        titleBar.setRightTvText("删 除");
        titleBar.setRightTvColor(getResources().getColor(R.color.new_c1));
        titleBar.setRightTvVisible(View.VISIBLE);
        selectable = false;
        if (admin) {
            ((AdminListAdapter) adapter).setAllChecked(selectable);
        }
        else {
            ((AwardAdminListAdapter) adapter).setAllChecked(selectable);
        }
        addButton.setVisibility(View.VISIBLE);
        editing = false;
    }

    // 进入编辑模式
    private void enterEditMode() {
        // "完 成" means "Done". setAllChecked receives true, and the add button is hidden while rows
        // are selectable.
        titleBar.setRightTvText("完 成");
        titleBar.setRightTvColor(getResources().getColor(R.color.new_c1));
        selectable = true;
        if (admin) {
            ((AdminListAdapter) adapter).setAllChecked(selectable);
        }
        else {
            ((AwardAdminListAdapter) adapter).setAllChecked(selectable);
        }
        addButton.setVisibility(View.GONE);
        editing = true;
    }

    private EventListener<IndexedValue> refreshListener = new AdminListEventListener(this);

    /**
     * Works like exitEditMode except that the right action is hidden. The cast to AdminListAdapter
     * means this may only be called on an admin-type fragment.
     */
    private void resetAdminMode() {
        titleBar.setRightTvText("删 除");
        titleBar.setRightTvColor(getResources().getColor(R.color.new_c1));
        selectable = false;
        ((AdminListAdapter) adapter).setAllChecked(selectable);
        editing = false;
        titleBar.setRightTvVisible(View.GONE);
        addButton.setVisibility(View.VISIBLE);
    }

    /**
     * The vest counterpart of resetAdminMode; its cast requires a fragment that is not of the
     * admin type.
     */
    private void resetVestMode() {
        titleBar.setRightTvText("删 除");
        titleBar.setRightTvColor(getResources().getColor(R.color.new_c1));
        selectable = false;
        ((AwardAdminListAdapter) adapter).setAllChecked(selectable);
        editing = false;
        titleBar.setRightTvVisible(View.GONE);
        addButton.setVisibility(View.VISIBLE);
    }

    private EventListener<IndexedValue> vestMapListener = new RefreshEventListener(this);

}
