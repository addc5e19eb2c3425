/*
 * Loads the voice room groups for the owner's list in two stages. doInBackground fetches the
 * created rooms and calls quitCreatedRooms off the main thread. onPostExecute, on the main thread,
 * fetches admin and member rooms, rebuilds the group map and group ids, toggles the empty view,
 * and hands everything to the adapter. Both stages write lists on owner that RoomListCallback and
 * MemberListCallback3 later read.
 */
package unnamed;

import com.valnetec.coco.R;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class RoomListLoadTask extends AsyncTask {
    final VoiceRoomListView owner;
    final boolean refresh;
    
    RoomListLoadTask(VoiceRoomListView aLVoiceRoomListView, boolean isRefresh) {
        super();
        owner = aLVoiceRoomListView;
        refresh = isRefresh;
    }
    
    @Override
    protected Object doInBackground(Object[] arr) {
        return loadRooms((Void[]) arr);
    }

    @Override
    protected void onPostExecute(Object result) {
        applyRooms((Void) result);
        
    }

    protected Void loadRooms(Void... args) {
    	owner.createdRooms = ServiceLocator2.get(MainApi.class).getHeaderCount();

    	// refresh is passed on unchanged here and later to quitAdminRooms.
    	owner.quitCreatedRooms(refresh);
        return null;
    }


    protected void applyRooms(Void result) {
        // A destroyed parent page stops the update before any owner state is cleared.
        if (owner.parentPage.isDestroyed()) {
            return;
        }

        // childMap and roomIds are cleared and refilled on every run, so the groups are rebuilt
        // from scratch each time.
        owner.childMap.clear();
        owner.roomIds.clear();

        owner.adminRooms = ServiceLocator2.get(MainApi.class).getAlbumList();
        owner.memberRooms = ServiceLocator2.get(MainApi.class).getPlaylistList();

        // The empty layout shows only when all three lists are null or empty.
        if ((owner.adminRooms == null || owner.adminRooms.size() == 0)
        		&&(owner.createdRooms==null||owner.createdRooms.size()==0)
        		&&(owner.memberRooms==null||owner.memberRooms.size()==0)) {
        	owner.rootView.findViewById(R.id.nullroom_layout).setVisibility(View.VISIBLE);
        	owner.expandList.setVisibility(View.GONE);
        }else{
        	owner.rootView.findViewById(R.id.nullroom_layout).setVisibility(View.GONE);
        	owner.expandList.setVisibility(View.VISIBLE);
        }
        
        if (owner.adminRooms != null && owner.adminRooms.size() > 0) {
            List<VoiceRoomInfo> admin = new ArrayList<VoiceRoomInfo>();

            for (VoiceRoomInfo room : owner.adminRooms) {
                // Rooms of kind 0 are left out of the admin and member groups. A list holding only
                // kind-0 rooms still adds an empty group.
                if (room.getKind() != 0) {
                    admin.add(room);
                }
            }

            // Group keys are fixed: 0 for admin, 1 for member and 2 for created rooms. roomIds
            // lists the keys present in that order, so with no member rooms it is [0, 2].
            owner.childMap.put(0, (List) admin);
            owner.roomIds.add(0);
            
            owner.quitAdminRooms(refresh);
        }

        if (owner.memberRooms != null && owner.memberRooms.size() > 0) {
            List<VoiceRoomInfo> members = new ArrayList<VoiceRoomInfo>();

            for (VoiceRoomInfo room : owner.memberRooms) {
                if (room.getKind() != 0) {
                    members.add(room);
                }
            }

            owner.childMap.put(1, (List) members);
            owner.roomIds.add(1);
        }

        if (owner.createdRooms != null && owner.createdRooms.size() > 0) {
            // Created rooms are added without filtering by kind.
            owner.childMap.put(2, owner.createdRooms);
            owner.roomIds.add(2);
        }

        owner.adapter.setChildrenByGroup(owner.childMap);
        owner.adapter.setGroupTypes(owner.roomIds);
        owner.adapter.notifyDataSetChanged();

        // Groups are expanded by index, one for each entry in roomIds.
        for (int i = 0; i < owner.roomIds.size(); i++) {
            owner.expandList.expandGroup(i);
        }

        // 扩展 listView 会自动关闭当前开启的展开项，所以需要在这里屏蔽点击事件，避免误操作
        owner.expandList.setOnGroupClickListener(new GroupClickBlocker(this));
    }
}
