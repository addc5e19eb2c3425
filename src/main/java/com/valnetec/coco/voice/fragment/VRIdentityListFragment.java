/*
 * Lists the holders of one room identity, either the admins or one vest type chosen by the type
 * argument. The list shows the count in its title, an add button that opens the member picker and
 * a delete action that toggles an edit mode. Loading copies the holders' uids from
 * VoiceRoomService and passes them, with this fragment, to ContactService.fetchUsers. The callback
 * and event listener classes reach back through the static accessors, and showMembers fills the
 * adapter and the title. The isAdmin flag, fixed in onCreate, picks the adapter class and every
 * branch that casts it, so the two must stay in step.
 */
package com.valnetec.coco.voice.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.base.BaseFragment;
import com.valnetec.coco.ui.CommonTitleBar;
import com.valnetec.coco.ui.CustomListView;
import com.valnetec.coco.voice.activity.VoiceRoomMemberActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.IndexedValue;
import unnamed.EventManager;
import unnamed.EventListener;
import unnamed.AdminListAdapter;
import unnamed.AwardAdminListAdapter;
import unnamed.AdminContactInfoCallback;
import unnamed.VestContactInfoCallback;
import unnamed.IdentityListRefreshListener;
import unnamed.IdentityListVestUpdateListener;
import unnamed.IdentityListDeleteClickListener;
import unnamed.ContactInfo;
import unnamed.ContactService;
import unnamed.VoiceRoomService;
import unnamed.ServiceLocator;

public class VRIdentityListFragment extends BaseFragment implements View.OnClickListener {
    private View contentView;
    /**
     * Default title; onCreate replaces it with the "title" argument whenever arguments exist, even
     * when that value is null.
     */
    private String title = "人员";
    private CommonTitleBar titleBar;
    /**
     * Built in initViews as AdminListAdapter when isAdmin is true, otherwise as
     * AwardAdminListAdapter; the casts in loadVestData, showMembers and the edit-mode methods rely
     * on that pairing.
     */
    private BaseAdapter adapter;
    private CustomListView listView;
    private Button addMemberButton;
    /**
     * True while the list is in edit mode for deletion; checkMode is always set to the same value
     * alongside it and is what gets passed to setAllChecked.
     */
    private boolean editMode = false;
    private boolean isAdmin = false;
    private boolean checkMode = false;
    /**
     * "admin" selects the admin list; any other value, including null, is used as the vest key for
     * getVestMap and the member picker.
     */
    private String memberType;

    /**
     * Registered in onStart and removed in onStop, so these listeners only receive events while
     * the fragment is started.
     */
    private EventListener<IndexedValue> refreshListener = new IdentityListRefreshListener(this);
    private EventListener<IndexedValue> vestListener = new IdentityListVestUpdateListener(this);

    // Accessors for the listener classes that work on this fragment.
    public static boolean isEditMode(VRIdentityListFragment fragment) {
        return fragment.editMode;
    }

    /**
     * Flips between the two states; exitEditMode shows the delete action again, unlike the exit
     * methods showMembers uses for an empty list, which hide it.
     */
    public static void toggleEditMode(VRIdentityListFragment fragment) {
        if (fragment.editMode) {
            fragment.exitEditMode();
        } else {
            fragment.enterEditMode();
        }
    }

    public static void reload(VRIdentityListFragment fragment) {
        fragment.loadData();
    }

    /**
     * Shows the loaded holders: the title gets their count, the delete action shows only when
     * there is somebody, and an empty list leaves edit mode.
     */
    public static void showMembers(VRIdentityListFragment fragment, List<ContactInfo> members) {
        fragment.showMembers(members);
    }

    public static String getMemberType(VRIdentityListFragment fragment) {
        return fragment.memberType;
    }

    public static boolean isAdminList(VRIdentityListFragment fragment) {
        return fragment.isAdmin;
    }

    /**
     * Both keys are always written, so onCreate reads them straight back; a null type yields a
     * vest list.
     */
    public static VRIdentityListFragment newInstance(String type, String title) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("title", title);

        VRIdentityListFragment fragment = new VRIdentityListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            memberType = getArguments().getString("type");
            title = getArguments().getString("title");
        }

        // "admin".equals tolerates a null memberType, which then falls through to the vest path.
        if ("admin".equals(memberType)) {
            isAdmin = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_voice_room_identity_list, container, false);

        // Order matters: loadData can reach showMembers synchronously through the null vest map
        // path, and that needs titleBar from initTitleBar and adapter from initViews.
        initTitleBar();
        initViews();
        loadData();

        return contentView;
    }

    private void initTitleBar() {
        titleBar = (CommonTitleBar) contentView.findViewById(R.id.ctb_title_bar);
        titleBar.setMiddleTitle(title);
        titleBar.setLeftImageClickListener(this);

        // Delete starts hidden; showMembers makes it visible once at least one holder is loaded.
        titleBar.setRightTvVisible(View.GONE);
        titleBar.setRightTvColor(getResources().getColor(R.color.color_fd3868));
        titleBar.setRightTvText("删 除");

        titleBar.setRightTvClickListener(new IdentityListDeleteClickListener(this));
    }

    private void initViews() {
        listView = (CustomListView) contentView.findViewById(R.id.voice_team_identity_list_item_list_view);
        if (isAdmin)
            adapter = new AdminListAdapter(getActivity());
        else
            adapter = new AwardAdminListAdapter(getActivity());
        listView.setAdapter(adapter);

        addMemberButton = (Button) contentView.findViewById(R.id.voice_team_identity_list_item_add_button);
        addMemberButton.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventManager.getInstance().addListener("com.valnetec.core.manager.event.TYPE_REFRESH_VOICE_TEAM_ROOM", refreshListener);
        EventManager.getInstance().addListener("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_VEST_MAP_UPDATE", vestListener);
    }

    private void loadData() {
        showToast("正在加载...");
        if (isAdmin)
            loadAdminData();
        else
            loadVestData();
    }

    private void loadAdminData() {
        // The admin set is copied into a list because fetchUsers takes a List; HashSet iteration
        // order is unspecified, so the uid order in the request is arbitrary.
        HashSet<Integer> adminSet = ServiceLocator.get(VoiceRoomService.class).getAdminUids();

        List<Integer> uids = new ArrayList<Integer>();
        Iterator<Integer> iter = adminSet.iterator();
        while (iter.hasNext()) {
            Integer uid = iter.next();
            uids.add(uid);
        }

        ContactService manager = ServiceLocator.get(ContactService.class);
        // fetchUsers returns nothing here; any loaded contacts have to arrive through the callback
        // that holds this fragment.
        manager.fetchUsers(uids, new AdminContactInfoCallback(this, this));
    }

    private void loadVestData() {
        // Maps holder uid to a Long that the adapter receives as award times; null means no map
        // exists for this vest type.
        ConcurrentHashMap<Integer, Long> memberMap = ServiceLocator.get(VoiceRoomService.class).getVestMap(memberType);
        List<Integer> uids = new ArrayList<Integer>();
        if (memberMap != null) {
            for (Integer uid : memberMap.keySet()) {
                uids.add(uid);
            }
            ((AwardAdminListAdapter) adapter).setAwardTimes(memberMap);

            ContactService manager = ServiceLocator.get(ContactService.class);
            manager.fetchUsers(uids, new VestContactInfoCallback(this, this));

        } else {
            // Goes straight to the empty-list branch of showMembers, which also leaves edit mode.
            reloadList();
        }
    }

    /**
     * Shows an empty list (no holders of this vest type yet).
     */
    private void reloadList() {
        showMembers(new ArrayList<ContactInfo>());
    }

    private void showMembers(List<ContactInfo> members) {
        // A null list counts as zero. For example, null or an empty list gives "title  0" and
        // hides delete, while three holders give "title  3" with delete shown.
        int count = members == null ? 0 : members.size();
        if (isAdmin) {
            ((AdminListAdapter) adapter).setMembers(members);
        } else {
            ((AwardAdminListAdapter) adapter).setType(memberType);
            ((AwardAdminListAdapter) adapter).setMembers(members);
        }
        titleBar.setMiddleTitle(title + "  " + count);
        // A non-empty list leaves edit mode as it is; only an empty one forces it off and hides
        // delete, since nothing is left to select.
        if (count > 0) {
            titleBar.setRightTvVisible(View.VISIBLE);
        } else if (isAdmin) {
            exitAdminEditMode();
        } else {
            exitVestEditMode();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventManager.getInstance().removeListener("com.valnetec.core.manager.event.TYPE_REFRESH_VOICE_TEAM_ROOM", refreshListener);
        EventManager.getInstance().removeListener("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_VEST_MAP_UPDATE", vestListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back arrow finishes the hosting activity rather than popping the fragment.
            case R.id.iv_left:
                getActivity().finish();
                break;
            case R.id.voice_team_identity_list_item_add_button:
                if (isAdmin) {
                    // Opens the picker in manager mode for admins, or with this vest key
                    // otherwise; VoiceRoomMemberFragment treats any non-null vest type as vest
                    // mode.
                    VoiceRoomMemberActivity.launchWithManagerFlag(getActivity(), true);
                } else {
                    VoiceRoomMemberActivity.launchWithVestType(getActivity(), memberType);
                }
                break;
        }
    }

    /**
     * Unlike exitAdminEditMode and exitVestEditMode, this leaves delete visible.
     */
    private void exitEditMode() {
        titleBar.setRightTvText("删 除");
        titleBar.setRightTvColor(getResources().getColor(R.color.color_fd3868));
        titleBar.setRightTvVisible(View.VISIBLE);
        checkMode = false;
        if (isAdmin)
            ((AdminListAdapter) adapter).setAllChecked(checkMode);
        else
            ((AwardAdminListAdapter) adapter).setAllChecked(checkMode);
        addMemberButton.setVisibility(View.VISIBLE);
        editMode = false;
    }

    /**
     * Delete is relabelled and recoloured as the finish action, setAllChecked receives true, and
     * the add button stays hidden until edit mode ends.
     */
    private void enterEditMode() {
        titleBar.setRightTvText("完 成");
        titleBar.setRightTvColor(getResources().getColor(R.color.color_DD314F));
        checkMode = true;
        if (isAdmin)
            ((AdminListAdapter) adapter).setAllChecked(checkMode);
        else
            ((AwardAdminListAdapter) adapter).setAllChecked(checkMode);
        addMemberButton.setVisibility(View.GONE);
        editMode = true;
    }

    /**
     * Empty-list exit for admins: the same reset as exitEditMode, but delete is hidden. It casts
     * to AdminListAdapter, so it holds only when isAdmin is true.
     */
    private void exitAdminEditMode() {
        titleBar.setRightTvText("删 除");
        titleBar.setRightTvColor(getResources().getColor(R.color.color_fd3868));
        checkMode = false;
        ((AdminListAdapter) adapter).setAllChecked(checkMode);
        editMode = false;
        titleBar.setRightTvVisible(View.GONE);
        addMemberButton.setVisibility(View.VISIBLE);
    }

    /**
     * Vest counterpart of exitAdminEditMode, casting to AwardAdminListAdapter, so it holds only
     * when isAdmin is false.
     */
    private void exitVestEditMode() {
        titleBar.setRightTvText("删 除");
        titleBar.setRightTvColor(getResources().getColor(R.color.color_fd3868));
        checkMode = false;
        ((AwardAdminListAdapter) adapter).setAllChecked(checkMode);
        editMode = false;
        titleBar.setRightTvVisible(View.GONE);
        addMemberButton.setVisibility(View.VISIBLE);
    }

}
