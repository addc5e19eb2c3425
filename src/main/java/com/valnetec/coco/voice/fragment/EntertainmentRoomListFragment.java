/*
 * Shows a pull-to-refresh list of rooms of one type, "type_bull" or "type_radio", passed in
 * through newInstance. onCreateView inflates the layout, reads the type, builds the title bar and
 * the list, then starts a refresh. The refresh and load-more listener classes call refreshRooms
 * and loadMoreRooms through the static accessors. Those methods issue MainApi requests whose
 * results go to refreshCallback or loadMoreCallback. The response classes use the accessors to
 * update the list, empty view, adapter and count text, and setFilterParams stores the filter that
 * later load-more requests send.
 */
package com.valnetec.coco.voice.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.voice.activity.SearchVoiceTeam1Activity;
import com.valnetec.common.base.BaseActivity;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.Map;

import unnamed.DensityUtil;
import unnamed.EntertainmentRoomListLoadMoreCallback;
import unnamed.EntertainmentRoomListPageResponse;
import unnamed.EntertainmentRoomListPullRefreshResponse;
import unnamed.EntertainmentRoomListRefreshCallback;
import unnamed.MainApi;
import unnamed.ResultCallback3;
import unnamed.RoomGridAdapter;
import unnamed.ServiceLocator2;

public class EntertainmentRoomListFragment extends BaseFragment implements View.OnClickListener {

    // Accessors for the helper classes that work on this class.
    public static void refreshRooms(EntertainmentRoomListFragment owner) {
        owner.refreshRooms();
    }

    public static void loadMoreRooms(EntertainmentRoomListFragment owner) {
        owner.loadMoreRooms();
    }


    // Accessors for the helper classes that work on this class.
    public static PullToRefreshListView getRoomListView(EntertainmentRoomListFragment owner) {
        return owner.roomListView;
    }

    public static View getEmptyView(EntertainmentRoomListFragment owner) {
        return owner.emptyView;
    }

    public static RoomGridAdapter getRoomAdapter(EntertainmentRoomListFragment owner) {
        return owner.roomAdapter;
    }

    public static TextView getCountText(EntertainmentRoomListFragment owner) {
        return owner.countText;
    }

    public static void setFilterParams(EntertainmentRoomListFragment owner, Map value) {
        owner.filterParams = value;
    }


    private String roomType;
    private View contentView;
    private PullToRefreshListView roomListView;
    private RoomGridAdapter roomAdapter;
    private TextView countText;
    private Map filterParams;
    private View emptyView;

    /**
     * Puts the room type into the arguments under "room_type". With any other value the title
     * stays blank and refresh and load-more send nothing.
     */
    public static EntertainmentRoomListFragment newInstance(String roomType) {
        EntertainmentRoomListFragment fragment = new EntertainmentRoomListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("room_type", roomType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.entertainment_room_list_fragment, container, false);
        // Also builds the title bar and list, so these need contentView inflated first.
        readArguments();
        return contentView;
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        roomType = arguments.getString("room_type");
        setupTitleBar();
        setupListView();
    }

    private void setupTitleBar() {
        CommonTitleBar titleBar = (CommonTitleBar) contentView.findViewById(R.id.titlebar_view);
        // The back image reports its own id, title_bar_left_image, to onClick, which finishes the
        // activity.
        titleBar.setLeftImageClickListener(this);
        View middleView = LayoutInflater.from(getActivity()).inflate(
            R.layout.entertainment_room_list_title, null);
        TextView titleText = (TextView) middleView.findViewById(R.id.entertainment_room_list_title_text);
        // Calling equals on the constant tolerates a null roomType.
        if ("type_bull".equals(roomType)) {
            titleText.setText("斗牛房间");
        } else if ("type_radio".equals(roomType)) {
            titleText.setText("娱乐房间");
        }
        countText = (TextView) middleView.findViewById(R.id.entertainment_room_list_title_count_text);
        titleBar.setMiddleView(middleView, true);
        View rightView = LayoutInflater.from(getActivity()).inflate(
            R.layout.entertainment_room_list_right, null);
        ImageView searchImageView = (ImageView) rightView.findViewById(R.id.search_btn);
        searchImageView.setOnClickListener(this);
        titleBar.setRightView(rightView, true);
    }

    private void setupListView() {
        emptyView = contentView.findViewById(R.id.entertainment_room_list_empty);
        roomListView = (PullToRefreshListView) contentView.findViewById(R.id.entertainment_room_list_view);
        // A 4dp empty header adds spacing above the first row.
        View headerView = new View(getActivity());
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
            DensityUtil.dp2px(4.0F)));
        roomListView.addHeaderView(headerView);
        roomAdapter = new RoomGridAdapter(getActivity());
        roomListView.setAdapter(roomAdapter);

        roomListView.setOnRefreshListener(new EntertainmentRoomListRefreshCallback(this));
        roomListView.setOnLoadMoreListener(new EntertainmentRoomListLoadMoreCallback(this));
        // Both listeners are attached before this call, so the refresh it begins can reach them.
        roomListView.startRefresh();
    }

    private void refreshRooms() {
        // Refresh always sends a null filter, while load-more sends filterParams. Bull rooms use
        // key "bullfight" with type 18 for both. Radio rooms use type 17 to refresh and 18 to load
        // more.
        ServiceLocator2.getService(MainApi.class).clearAllItems(null);
        if ("type_bull".equals(roomType)) {
            ServiceLocator2.getService(MainApi.class).clearNamedMap("bullfight", //key,
                18, // type,
                null, // filter,
                refreshCallback);
        } else if ("type_radio".equals(roomType)) {
            ServiceLocator2.getService(MainApi.class).clearItemMap(17, null, refreshCallback);
        }
    }

    private void loadMoreRooms() {
        if ("type_bull".equals(roomType)) {
            ServiceLocator2.getService(MainApi.class).clearNamedMap("bullfight", //key,
                18, // type,
                filterParams, // filter,
                loadMoreCallback);
        } else if ("type_radio".equals(roomType)) {
            ServiceLocator2.getService(MainApi.class).clearItemMap(18, filterParams, loadMoreCallback);
        }
    }

    /**
     * Both callbacks are field initialisers, so they exist before onCreateView starts the first
     * refresh.
     */
    private ResultCallback3<Map> refreshCallback = new EntertainmentRoomListPullRefreshResponse(
            this, this);

    private ResultCallback3<Map> loadMoreCallback = new EntertainmentRoomListPageResponse(
            this, this);

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_left_image:{
                // getActivity is called without a null check, so this assumes the fragment is
                // still attached.
                getActivity().finish();
                break;
            }
            case R.id.search_btn:{
                SearchVoiceTeam1Activity.start((BaseActivity)getActivity());
                break;
            }
            default:{
                break;
            }
        }
    }
}
