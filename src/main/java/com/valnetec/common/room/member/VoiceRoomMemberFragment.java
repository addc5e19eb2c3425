/*
 * Shows a paged, pull-to-refresh list of the current voice room's members. It can also run in a
 * pick mode for admins or for a vest type, or in a wolf-room spectator mode. onCreate reads the
 * room from MainApi and the mode from the arguments. onCreateView then builds the title bar,
 * builds the list and its adapter and starts a refresh, marks seated users, and registers for a
 * refresh event. Paging state lives in requestParams, where null means the first page. The public
 * static accessors let helper listeners and callbacks, each handed this fragment, read and change
 * that private state.
 */
package com.valnetec.common.room.member;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AddManagerClickListener;
import unnamed.AddMembersClickListener;
import unnamed.BackClickListener12;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.MainApi;
import unnamed.MemberItemClickListener2;
import unnamed.MemberListCallback4;
import unnamed.MemberListenerOnEvent;
import unnamed.MemberLoadMoreListener;
import unnamed.MemberRefreshListener;
import unnamed.RoomMemberAdapter;
import unnamed.SeatInfo;
import unnamed.ServiceLocator2;
import unnamed.VoiceRoomInfo;
import unnamed.WolfGameModel;
import unnamed.WolfSeatInfo;

public class VoiceRoomMemberFragment extends BaseFragment{

    // Accessors for the helper classes that work on this class.
    public static void requestMembers(VoiceRoomMemberFragment owner) {
        owner.requestMembers();
    }


    // Accessors for the helper classes that work on this class.
    public static Set<Integer> getLockedUids(VoiceRoomMemberFragment owner) {
        // Returns the live set, the same instance initListView handed to the adapter.
        return owner.lockedUids;
    }

    public static PullToRefreshListView getListView(VoiceRoomMemberFragment owner) {
        return owner.listView;
    }

    public static RoomMemberAdapter getAdapter(VoiceRoomMemberFragment owner) {
        return owner.memberAdapter;
    }

    /** How many admins the room may have. */
    public static int getMaxManagers(VoiceRoomMemberFragment owner) {
        // Reads the same MainApi value that loadMembers stores as myRole.
        return ServiceLocator2.get(MainApi.class).getRetryCount();
    }

    /** The paging state of the last page; null before the first page. */
    public static Map getSeatCache(VoiceRoomMemberFragment owner) {
        return owner.requestParams;
    }

    /**
     * Stores the paging map that requestMembers sends with the next request.
     */
    public static void setPageExtras(VoiceRoomMemberFragment owner, Map extras) {
        owner.requestParams = extras;
    }

    /** The next request starts from the first page again. */
    public static void resetPaging(VoiceRoomMemberFragment owner) {
        owner.requestParams = null;
    }

    /** The room's seats, put at the top of the first page. */
    public static List<SeatInfo> getSeatInfoList(VoiceRoomMemberFragment owner) {
        // Null until loadMembers has run, or when MainApi had no list.
        return owner.members;
    }

    public static TextView getSelectCountView(VoiceRoomMemberFragment owner) {
        // Null unless initTitleBar ran in an admin or vest pick mode.
        return owner.rightTextView;
    }

    /** The seat the screen was opened to fill (-1 for none). */
    public static int getSelectedPosition(VoiceRoomMemberFragment owner) {
        return owner.seat;
    }

    /** The room being shown. */
    public static VoiceRoomInfo getSelf(VoiceRoomMemberFragment owner) {
        return owner.roomInfo;
    }

    /** Picking members for a vest or as admins. */
    public static boolean isSelectMode(VoiceRoomMemberFragment owner) {
        // At most one of the two flags is true after onCreate, because a vest type clears
        // addManager.
        return owner.vestMode || owner.addManager;
    }

    /** Picking players in a wolf room. */
    public static boolean isBullFightMode(VoiceRoomMemberFragment owner) {
        return owner.wolfRoom;
    }

    public static String getVestType(VoiceRoomMemberFragment owner) {
        return owner.vestType;
    }


	private final static String TAG = VoiceRoomMemberFragment.class.getSimpleName();
	public static String EXTRA_HAS_VEST = "hasVest";
	private View contentView;
	private PullToRefreshListView listView;
	private RoomMemberAdapter memberAdapter;
	/**
	 * Rebuilt in initListView from MainApi's tag set plus the room's uid.
	 */
	private Set<Integer> lockedUids = new HashSet<>();
	private VoiceRoomInfo roomInfo;
	/**
	 * Stays -1 only when the fragment has no arguments; newInstance always sets this key.
	 */
	private int seat = -1;
	/**
	 * Raw map sent with each page request; null asks for the first page.
	 */
	private Map requestParams = null;
	private boolean addManager;
	private boolean vestMode;
	private String vestType;
	private boolean wolfRoom;
	private TextView rightTextView;
	private int myRole;
	private List<SeatInfo> members;
	/**
	 * Uids that sit on a seat, handed to the adapter as on-mic uids; in a wolf room it holds the
	 * wolf seat uids instead.
	 */
	private Set<Integer> userIds = new HashSet<>();
	private List<WolfSeatInfo> spectators;

	/**
	 * Created once per fragment, so register and unregister get the same instance, which
	 * unregister needs in order to remove it.
	 */
	private EventListener refreshListener = new MemberListenerOnEvent(this);
	private AdapterView.OnItemClickListener itemClickListener = new MemberItemClickListener2(this);

	public VoiceRoomMemberFragment() {

	}

	/**
	 * Every value goes into the arguments so it survives recreation of the fragment.
	 */
	public static VoiceRoomMemberFragment newInstance(int seat, boolean isAddManager, String vestType, boolean isWolfRoom) {
		VoiceRoomMemberFragment fragment = new VoiceRoomMemberFragment();
		Bundle args = new Bundle();
		args.putInt("seat", seat);
		args.putBoolean("isAddManager", isAddManager);
		args.putString("vestType", vestType);
		args.putBoolean("isWolfRoom", isWolfRoom);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// May be null; requestMembers and initListView both check before use.
		roomInfo = ServiceLocator2.get(MainApi.class).getSettings();
		Bundle bundle = getArguments();
		if(bundle!=null){
			seat = bundle.getInt("seat");
			addManager = bundle.getBoolean("isAddManager");
			vestType = bundle.getString("vestType");
			wolfRoom = bundle.getBoolean("isWolfRoom");
		}
		// A vest type wins over the admin flag: isAddManager true with vestType set gives vestMode
		// true and addManager false.
		if (vestType != null) {
			vestMode = true;
			addManager = false;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The order matters: initListView creates memberAdapter, which loadMembers then uses, and
		// both need contentView from the inflate.
		contentView = inflater.inflate(R.layout.fragment_voice_room_member, container, false);
		initTitleBar();
		initListView();
		loadMembers();
		registerListener();
		return contentView;
	}

	private void registerListener() {
		// The key must match the one in unregisterListener exactly, or the listener stays
		// registered.
		EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_REFRESH_VOICE_ROOM_MEMBER", refreshListener);
	}

	private void unregisterListener(){
		EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_REFRESH_VOICE_ROOM_MEMBER",refreshListener);
	}

	private void loadMembers(){
		myRole = ServiceLocator2.get(MainApi.class).getRetryCount();
		members = ServiceLocator2.get(MainApi.class).getBannerList();
		if(members!=null){
			for(SeatInfo seatInfo:members){
				// A uid of 0 or less is an empty seat and is left out.
				if(seatInfo.uid>0){
					userIds.add(seatInfo.uid);
				}
			}
		}
		if(wolfRoom ){
			spectators = ServiceLocator2.get(WolfGameModel.class).getSeatInfos();
			// In a wolf room, the room's seat uids are dropped and replaced by the uids of the
			// wolf game's seats.
			userIds.clear();
			for(WolfSeatInfo wolfSeat:spectators){
				if(wolfSeat.getUid()>0){
					userIds.add(wolfSeat.getUid());
				}
			}
		}
		// The adapter gets the same set instance that was filled above.
		memberAdapter.setOnMicUids(userIds);
	}





    private void requestMembers() {
		// Without a current room, no request is sent. Each request asks for 20 members, and the
		// callback gets this fragment.
		if(roomInfo!=null) {
            ServiceLocator2.get(MainApi.class).fetchNamedMap(roomInfo.getRid(),
                    20, requestParams, new MemberListCallback4(this, this));
        }
    }

	private void initListView() {
		listView = (PullToRefreshListView)contentView.findViewById(R.id.voice_room_member_listview);
		listView.setDividerHeight(0);
		// Load-more is turned on, so scrolling to the end can ask for a further page.
		listView.setCanLoadMore(true);
		listView.setOnLoadMoreListener(new MemberRefreshListener(this));
		listView.setOnRefreshListener(new MemberLoadMoreListener(this));
		listView.setOnItemClickListener(itemClickListener);
		memberAdapter= new RoomMemberAdapter(getActivity());
		// Levels are hidden for room kind 1. The owner is only known when there is a current room.
		if (roomInfo != null) {
			memberAdapter.setHideLevel(roomInfo.getKind() == 1);
			memberAdapter.setPosition(roomInfo.getUid());
		}
		// A fresh set on each view creation, so a rebuilt view does not keep entries from the last
		// one.
		lockedUids = new HashSet<>();
		lockedUids.addAll(ServiceLocator2.get(MainApi.class).getTagSet());
		if (roomInfo != null) {
			lockedUids.add(roomInfo.getUid());
		}
		memberAdapter.setLockedUids(lockedUids);
		// These setters are called only when the flag is true; otherwise the adapter keeps its own
		// default.
		if (addManager) {
			memberAdapter.setCheckable(addManager);
		}
		if (vestMode) {
			memberAdapter.setSelectAllowed(vestMode);
		}
		if(wolfRoom){
			memberAdapter.setHideTitle(wolfRoom);
		}
		listView.setAdapter(memberAdapter);
		// This runs before loadMembers has given the adapter the on-mic uids.
		listView.startRefresh();

	}

	protected void initTitleBar() {
		CommonTitleBar commonTitleBar = (CommonTitleBar) contentView.findViewById(R.id.common_title_bar);
		if(wolfRoom){
			// Wolf rooms title the list as spectators; all other rooms title it as room members.
			commonTitleBar.setMiddleTitle("旁观人员");
		}else{
			commonTitleBar.setMiddleTitle("房间人员");
		}
		commonTitleBar.setLeftImageClickListener(new BackClickListener12(this));
		// At most one of this block and the vest block runs, since onCreate clears addManager when
		// a vest type is set. The two blocks give the same confirm button and differ only in its
		// click listener.
		if (addManager) {
			rightTextView = (TextView)commonTitleBar.findViewById(R.id.title_bar_right_textview);
			commonTitleBar.setRightTvVisible(View.VISIBLE);
			commonTitleBar.setRightTvColor(getResources().getColor(R.color.new_c1_50_persent));
			commonTitleBar.setRightTvText("确定");
			commonTitleBar.setRightTvClickListener(new AddManagerClickListener(this));
		}
		if (vestMode) {
			rightTextView = (TextView)commonTitleBar.findViewById(R.id.title_bar_right_textview);
			commonTitleBar.setRightTvVisible(View.VISIBLE);
			commonTitleBar.setRightTvColor(getResources().getColor(R.color.new_c1_50_persent));
			commonTitleBar.setRightTvText("确定");
			commonTitleBar.setRightTvClickListener(new AddMembersClickListener(this));
		}
	}

	@Override
	public void onDestroy() {
		// Releases this fragment from the locator and drops the event listener before the base
		// teardown runs.
		ServiceLocator2.release(this);
		unregisterListener();
		super.onDestroy();
	}
}
