/*
 * Backs a ListView with a list of VoiceRoomInfo. setData clears the list, then calls appendData,
 * which adds only the VoiceRoomInfo elements of the given list and notifies the view. Each row
 * reuses the platform two-line layout: the room title goes on the first line, and the host
 * nickname, two spaces, the member count and "人" go on the second.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;


import java.util.ArrayList;
import java.util.List;

/**
 * The float window's list of a game's voice rooms: title, then host and member count.
 */
public class VoiceTeamAdapter extends BaseAdapter {
    private final Context context;
    private final List<VoiceRoomInfo> rooms = new ArrayList<VoiceRoomInfo>();

    public VoiceTeamAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the rooms (a null list empties it). */
    public void setData(List<?> list) {
        rooms.clear();
        appendData(list);
    }

    /** Adds a further page of rooms. */
    public void appendData(List<?> list) {
        if (list != null) {
            for (Object item : list) {
                // Elements of other types are skipped silently, so getCount can be smaller than
                // the size of the list passed in.
                if (item instanceof VoiceRoomInfo) {
                    rooms.add((VoiceRoomInfo) item);
                }
            }
        }
        // This runs even for a null list, so setData(null) still refreshes the view after clearing
        // it.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rooms.size();
    }

    @Override
    public Object getItem(int position) {
        return rooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids are not stable across setData or appendData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        VoiceRoomInfo room = rooms.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(room.getTitle());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(room.getNickName() + "  " + room.getMemberNum() + "人");
        return convertView;
    }
}
