/*
 * Pull-to-refresh handler of the manager room fragment. It refills the adapter from the room list
 * of the cached current item, with no network call, then ends the refresh state.
 */
package unnamed;

import com.valnetec.coco.family.FamilyManagerRoomFragment;

import java.util.List;

public class RoomListRefreshListener implements RefreshListener6
{
    final FamilyManagerRoomFragment fragment;
    public RoomListRefreshListener(FamilyManagerRoomFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh()
    {
        FamilyRoomAdapter adapter = FamilyManagerRoomFragment.getAdapter2(fragment);
        ItemApi api = ServiceLocator2.get(ItemApi.class);
        FamilyInfo info = api.currentItem();
        List<FamilyRoomInfo> roomList = info.getFamilyRoomInfoList();
        adapter.setItems(roomList);
        // The state is set after the items, so the list is filled before the spinner stops.
        FamilyManagerRoomFragment.getListView(fragment).setRefreshState(5);
    }
}
