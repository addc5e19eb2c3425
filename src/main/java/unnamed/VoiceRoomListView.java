/*
 * Expandable list of the user's voice rooms. initViews gives the adapter the roomIds list and
 * childMap. loadRoomList asks MainApi for the user's rooms. Each of the two registered events
 * triggers refreshRooms, which runs RoomListLoadTask in the background: showLoading is true for
 * admin-list updates and false for voice-room-list updates. quitCreatedRooms and quitAdminRooms
 * collect room ids from the stored lists and pass them to MainApi.fetchList with callbacks tied to
 * parentPage.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VoiceRoomListView {
    RoomListAdapter adapter;
    /**
     * Given to the adapter in initViews, as is roomIds; assigning a new object to either field
     * later would not change what the adapter holds.
     */
    HashMap<Integer, List<Object>> childMap;
    private Context context;
    List createdRooms;
    FloatController parentPage;
    ArrayList<Integer> roomIds;
    View rootView;
    ExpandableListView expandList;
    List<VoiceRoomInfo> adminRooms;
    List<VoiceRoomInfo> memberRooms;
    /**
     * Both listeners are created once per view, so unregisterEvents removes exactly the instances
     * registerEvents added.
     */
    EventListener voiceRoomListener = new VoiceRoomEventListener(this);
    EventListener adminRoomListener = new AdminRoomEventListener(this);

    public VoiceRoomListView(Context context, FloatController parentPage) {
        this.context = context;
        this.parentPage = parentPage;
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.room_list_layout, null);
        initViews();
    }

    /**
     * Requests the current user's rooms; list updates arrive through the registered events.
     */
    public void loadRoomList() {
        MainApi applyU = ServiceLocator2.get(MainApi.class);
        // Asks for the rooms the current user hosts (room.roomlist_by_hostuid).
        applyU.setTheme(ServiceLocator2.get(UserManager.class).getUid());
    }

    /**
     * Pair with unregisterEvents; while registered, each event refreshes the list through its
     * listener.
     */
    protected void registerEvents() {
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_UPDATE_MY_VOICE_ROOM_LIST", this.voiceRoomListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_UPDATE_MY_ADMIN_ROOM_LIST", this.adminRoomListener);
    }

    protected void unregisterEvents() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_UPDATE_MY_VOICE_ROOM_LIST", this.voiceRoomListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_UPDATE_MY_ADMIN_ROOM_LIST", this.adminRoomListener);
    }

    private void initViews() {
        this.childMap = new HashMap();
        this.roomIds = new ArrayList();
        this.expandList = (ExpandableListView) this.rootView.findViewById(R.id.table_view);
        this.adapter = new RoomListAdapter(this.context, this.roomIds, this.childMap);
        this.expandList.setAdapter(this.adapter);
        this.expandList.setGroupIndicator(null);
    }

    public void refreshRooms(boolean showLoading) {
        // Each call starts a new task and calls are not merged, so two quick events run two loads.
        new RoomListLoadTask(this, showLoading).execute(new Void[0]);
    }

    final void quitCreatedRooms(boolean quit) {
        // Does nothing unless quit is true and createdRooms holds at least one entry.
        if (quit) {
            if (this.createdRooms != null) {
                if (this.createdRooms.size() > 0) {
                    List arrayList = new ArrayList();
                    for (int i = 0; i < this.createdRooms.size(); i++) {
                        // Every element must be a TeamRecord, or the cast throws
                        // ClassCastException.
                        TeamRecord teamRecord = (TeamRecord) this.createdRooms.get(i);
                        arrayList.add(teamRecord.getRoomId());
                    }
                    MainApi tp2Manager = ServiceLocator2.get(MainApi.class);
                    tp2Manager.fetchList(arrayList, new RoomListCallback(this, this.parentPage));
                }
            }
        }
    }

    final void quitAdminRooms(boolean quit) {
        if (quit) {
            if (this.adminRooms != null) {
                if (this.adminRooms.size() > 0) {
                    List arrayList = new ArrayList();
                    for (int i = 0; i < this.adminRooms.size(); i++) {
                        // adminRooms holds VoiceRoomInfo items, so the id comes from getRid, and
                        // the results go to a MemberListCallback3.
                        arrayList.add(this.adminRooms.get(i).getRid());
                    }
                    MainApi tp2Manager = ServiceLocator2.get(MainApi.class);
                    tp2Manager.fetchList(arrayList, new MemberListCallback3(this, this.parentPage));
                }
            }
        }
    }

    public View getRootView() {
        return this.rootView;
    }
}
