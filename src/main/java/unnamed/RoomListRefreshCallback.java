/*
 * Handles a pull-to-refresh room list response. It stores the svrdata map on the fragment, fills
 * fixed room cells from the front of roomlist, and gives the remaining rooms to the grid adapter.
 * Three flags set by the caller choose which cells are filled, whether the adapter is updated and
 * whether the list view's load-more state is finished. A cell with no room left gets a new empty
 * VoiceRoomInfo, so old cards are overwritten.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.RoomMainFragment;

import java.util.List;
import java.util.Map;

public class RoomListRefreshCallback extends ResultCallback3 {
    final RoomMainFragment fragment;
    /**
     * When true and isBullTabWhenLoad is false, only cells 5 and 6 are filled and the adapter
     * keeps its current rooms.
     */
    protected final boolean onlyLoadBullRoom;
    /**
     * Checked before onlyLoadBullRoom: when true, cells 5 and 6 are filled and the rest goes to
     * the adapter, whatever onlyLoadBullRoom says.
     */
    protected final boolean isBullTabWhenLoad;
    /**
     * Every finishLoadMore call depends on this flag; when it is false, the list view's load state
     * is never touched.
     */
    protected final boolean useBullTab;

    @Override
    public void onResult(int code, String msg, Object data) {
        handleRoomListRefresh(code, msg, (Map) data);
    }

    public RoomListRefreshCallback(RoomMainFragment fragment, Object owner, boolean onlyLoadBullRoom, boolean isBullTabWhenLoad, boolean useBullTab) {
        super(owner);
        this.fragment = fragment;
        this.onlyLoadBullRoom = onlyLoadBullRoom;
        this.isBullTabWhenLoad = isBullTabWhenLoad;
        this.useBullTab = useBullTab;
    }

    public void handleRoomListRefresh(int code, String msg, Map map) {
        Logger2.info(RoomMainFragment.logTagOf(this.fragment), "主页房间列表：下拉刷新返回码,code=" + code + ",isOnlyLoadBullRoom = " + this.onlyLoadBullRoom + ",isBullTabWhenLoad = " + this.isBullTabWhenLoad);
        if (code == 0) {
            // The same condition finishes with 5 on success and 6 on failure. For example,
            // useBullTab true, isBullTabWhenLoad false and onlyLoadBullRoom true skips both calls.
            if (this.useBullTab && (this.isBullTabWhenLoad || !this.onlyLoadBullRoom)) {
                RoomMainFragment.getListView(this.fragment).finishLoadMore(5);
            }
            RoomMainFragment.setDataMap(this.fragment, MessageUtil.getMap(map, (Object) "svrdata"));
            List list = MessageUtil.getList(map, "roomlist");
            Logger2.info(RoomMainFragment.logTagOf(this.fragment), "主页房间列表：下拉刷新返回数据：list =" + list);
            // A missing roomlist leaves the cells and the adapter unchanged, though svrdata has
            // already been set.
            if (list != null) {
                View[] cells;
                int i = 0;
                if (this.isBullTabWhenLoad) {
                    View[] bullCells = new View[]{RoomMainFragment.getCell5(this.fragment), RoomMainFragment.getCell6(this.fragment)};
                    while (i < bullCells.length) {
                        if (list.size() > 0) {
                            // remove(0) uses up rooms, so the adapter receives only those not
                            // placed in cells; for example, 6 rooms and 2 bull cells leave 4 for
                            // the adapter.
                            RoomGridAdapter.bindRoomCard(this.fragment.getActivity(), bullCells[i], (VoiceRoomInfo) list.remove(0));
                        } else {
                            RoomGridAdapter.bindRoomCard(this.fragment.getActivity(), bullCells[i], new VoiceRoomInfo());
                        }
                        i++;
                    }
                    RoomMainFragment.getAdapter(this.fragment).setRooms(list);
                } else {
                    if (this.onlyLoadBullRoom) {
                        cells = new View[]{RoomMainFragment.getCell5(this.fragment), RoomMainFragment.getCell6(this.fragment)};
                    } else {
                        cells = new View[]{RoomMainFragment.getCell1(this.fragment), RoomMainFragment.getCell2(this.fragment), RoomMainFragment.getCell3(this.fragment), RoomMainFragment.getCell4(this.fragment)};
                    }
                    while (i < cells.length) {
                        if (list.size() > 0) {
                            // In the normal case four cells are filled, so 5 rooms leave 1 for the
                            // adapter, and 2 rooms leave cells 3 and 4 empty.
                            RoomGridAdapter.bindRoomCard(this.fragment.getActivity(), cells[i], (VoiceRoomInfo) list.remove(0));
                        } else {
                            RoomGridAdapter.bindRoomCard(this.fragment.getActivity(), cells[i], new VoiceRoomInfo());
                        }
                        i++;
                    }
                    // In bull-only mode the leftover rooms are not passed on, so the adapter keeps
                    // its current list.
                    if (!this.onlyLoadBullRoom) {
                        RoomMainFragment.getAdapter(this.fragment).setRooms(list);
                    }
                }
            }
        } else if (this.useBullTab && (this.isBullTabWhenLoad || !this.onlyLoadBullRoom)) {
            RoomMainFragment.getListView(this.fragment).finishLoadMore(6);
        }
    }
}
