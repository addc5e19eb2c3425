/*
 * Shows the current voice room's members in a pull-to-refresh list that also loads more on demand.
 * Its pick modes, opened with the manager flag or a vest type, add a confirm action to the title
 * bar. onCreate fixes the mode from the arguments, and the adapter is told the owner and admin
 * uids, the uids already on seats, and the mode. Paging state lives in memberMap: a refresh clears
 * it before asking VoiceRoomService for members, while load-more passes it on as it stands. The
 * request, list, item and title bar listener classes reach this fragment through its static
 * accessors.
 */
package com.valnetec.coco.voice.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.base.BaseFragment;
import com.valnetec.coco.ui.CommonTitleBar;
import com.valnetec.coco.ui.PullToRefreshListView;
import unnamed.VoiceRoomInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.EventManager;
import unnamed.EventListener;
import unnamed.VoiceRoomMemberAdapter;
import unnamed.RoomMemberRefreshListener;
import unnamed.RoomMemberRequestCallback;
import unnamed.RoomMemberLoadMoreListener;
import unnamed.RoomMemberPullRefreshListener;
import unnamed.RoomMemberItemClickListener;
import unnamed.RoomMemberBackClickListener;
import unnamed.AddManagerConfirmClickListener;
import unnamed.AddVestConfirmClickListener;
import unnamed.VoiceRoomService;
import unnamed.ServiceLocator;
import unnamed.RoomMemberInfo;

public class VoiceRoomMemberFragment extends BaseFragment {
    private final static String TAG = VoiceRoomMemberFragment.class.getSimpleName();
    private View contentView;
    private PullToRefreshListView listView;
    private VoiceRoomInfo roomInfo;
    private VoiceRoomMemberAdapter adapter;
    /**
     * Paging state passed to requestRoomMembers; refreshMembers resets it to null, and
     * setMemberMap lets the listener classes store a new value.
     */
    private Map memberMap = null;
    private TextView confirmButton = null;
    private List<RoomMemberInfo> members;
    private int memberCount;
    private boolean isVest;
    private boolean addManager;
    private String vestType;
    /**
     * Stays -1 until onCreate reads the "seat" argument, which newInstance always writes.
     */
    private int seat = -1;
    /**
     * Uids of members already on seats, gathered in loadMembers and shared with the adapter.
     */
    private Set<Integer> selectedUids = new HashSet<Integer>();
    public static String hasVestKey = "hasVest";

    private EventListener memberListener = new RoomMemberRefreshListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new RoomMemberItemClickListener(this);


    // Accessors for the listener classes that work on this fragment.
    public static VoiceRoomMemberAdapter getAdapter(VoiceRoomMemberFragment fragment) {
        return fragment.adapter;
    }

    public static PullToRefreshListView getListView(VoiceRoomMemberFragment fragment) {
        return fragment.listView;
    }

    public static Map getMemberMap(VoiceRoomMemberFragment fragment) {
        return fragment.memberMap;
    }

    public static void setMemberMap(VoiceRoomMemberFragment fragment, Map memberMap) {
        fragment.memberMap = memberMap;
    }

    /** Starts again from the first page. */
    public static void refreshMembers(VoiceRoomMemberFragment fragment) {
        fragment.memberMap = null;
        fragment.requestMembers();
    }

    public static void loadMoreMembers(VoiceRoomMemberFragment fragment) {
        fragment.requestMembers();
    }

    public static String getVestType(VoiceRoomMemberFragment fragment) {
        return fragment.vestType;
    }

    public static int getSeat(VoiceRoomMemberFragment fragment) {
        return fragment.seat;
    }

    public static VoiceRoomInfo getRoomInfo(VoiceRoomMemberFragment fragment) {
        return fragment.roomInfo;
    }

    /**
     * True in either pick mode; onCreate makes the two modes exclusive.
     */
    public static boolean isPickMode(VoiceRoomMemberFragment fragment) {
        return fragment.addManager || fragment.isVest;
    }

    public static VoiceRoomMemberFragment newInstance(int seat, boolean addManager, String vestType) {
        VoiceRoomMemberFragment fragment = new VoiceRoomMemberFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("seat", seat);
        bundle.putBoolean("isAddManager", addManager);
        bundle.putString("vestType", vestType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Room info is read once here; a null room means requestMembers sends nothing and the
        // adapter gets no owner uid.
        roomInfo = ServiceLocator.get(VoiceRoomService.class).getRoomInfo();
        Bundle bundle = getArguments();
        if (bundle != null) {
            seat = bundle.getInt("seat");
            addManager = bundle.getBoolean("isAddManager");
            vestType = bundle.getString("vestType");
        }

        // A vest type overrides the manager flag, so at most one confirm action is set up in
        // initTitleBar.
        if (vestType != null) {
            isVest = true;
            addManager = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.voice_room_manager_member_layout, container, false);
        // initListView must run before loadMembers, which hands selectedUids to the adapter that
        // initListView creates.
        initTitleBar();
        initListView();
        loadMembers();
        registerListener();
        return contentView;
    }

    private void registerListener() {
        EventManager.getInstance().addListener("com.valnetec.core.manager.event.TYPE_REFRESH_VOICE_ROOM_MEMBER", memberListener);
    }

    private void unregisterListener() {
        EventManager.getInstance().removeListener("com.valnetec.core.manager.event.TYPE_REFRESH_VOICE_ROOM_MEMBER", memberListener);
    }

    private void loadMembers() {
        memberCount = ServiceLocator.get(VoiceRoomService.class).getMemberCount();
        members = ServiceLocator.get(VoiceRoomService.class).getSeatList();
        if (members != null) {
            for (RoomMemberInfo mi : members) {
                // Only positive uids count as seated; other entries are skipped.
                if (mi.uid > 0)
                    selectedUids.add(mi.uid);
            }
        }
        adapter.setSelectedUids(selectedUids);
    }

    private void requestMembers() {
        if (roomInfo != null) {
            // Nothing is requested without a current room; otherwise 20 is sent along with
            // memberMap as it stands, which is null right after a refresh.
            ServiceLocator.get(VoiceRoomService.class).requestRoomMembers(roomInfo.getRid(), 20, memberMap, new RoomMemberRequestCallback(this, this));
        }
    }

    private void initListView() {
        listView = (PullToRefreshListView) contentView.findViewById(R.id.voice_room_manager_member_list_view);
        listView.getmListView().setDividerHeight(0);

        listView.setCanLoadMore(true);
        listView.setOnLoadMoreListener(new RoomMemberLoadMoreListener(this));

        listView.setOnRefreshListener(new RoomMemberPullRefreshListener(this));
        listView.setOnItemClickListener(itemClickListener);

        adapter = new VoiceRoomMemberAdapter(getActivity());
        // The owner uid is only known when there is a current room.
        if (roomInfo != null)
            adapter.setOwnerUid(roomInfo.getUid());

        // the room owner and the current admins
        HashSet<Integer> uidSet = new HashSet<Integer>();
        // The owner uid joins the admin uids in one set passed to the adapter as manager uids.
        uidSet.addAll(ServiceLocator.get(VoiceRoomService.class).getAdminUids());
        if (roomInfo != null)
            uidSet.add(roomInfo.getUid());
        adapter.setManagerUids(uidSet);
        // The mode setters are called only when a flag is true, so otherwise the adapter keeps its
        // own defaults.
        if (addManager)
            adapter.setAddManagerMode(addManager);
        if (isVest)
            adapter.setVestMode(isVest);

        listView.setAdapter(adapter);
        // Fired only after setAdapter, so the first load has an adapter in place.
        listView.triggerRefresh();
    }


    protected void initTitleBar() {
        CommonTitleBar titleBar = (CommonTitleBar) contentView.findViewById(R.id.ctb_title_bar);

        titleBar.setMiddleTitle("房间人员");
        titleBar.setLeftImageClickListener(new RoomMemberBackClickListener(this));
        if (addManager) {
            // Both modes reuse the same right-hand title text view as the confirm button; only the
            // click listener differs.
            confirmButton = (TextView) titleBar.findViewById(R.id.title_right_tv);
            titleBar.setRightTvVisible(View.VISIBLE);
            titleBar.setRightTvColor(getResources().getColor(R.color.new_c1));
            titleBar.setRightTvText("确定");
            titleBar.setRightTvClickListener(new AddManagerConfirmClickListener(this));
        }

        if (isVest) {
            confirmButton = (TextView) titleBar.findViewById(R.id.title_right_tv);
            titleBar.setRightTvVisible(View.VISIBLE);
            titleBar.setRightTvColor(getResources().getColor(R.color.new_c1));
            titleBar.setRightTvText("确定");
            titleBar.setRightTvClickListener(new AddVestConfirmClickListener(this));
        }
    }

    @Override
    public void onDestroy() {
        // The event listener added in onCreateView is removed only here, so it stays registered
        // while the view is off screen.
        ServiceLocator.unregister(this);
        unregisterListener();
        super.onDestroy();
    }
}
