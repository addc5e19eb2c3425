/*
 * Item-click handler for the server list in the location popup that saves the chosen server and
 * submits the selection straight away.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.fragment.meset.MyFollowedGameFragment;

public class LocationItemClickListener implements AdapterView.OnItemClickListener {
    final MyFollowedGameFragment fragment;

    public LocationItemClickListener(MyFollowedGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the adapter rather than from a fragment list, so it matches
        // whatever row was actually shown.
        GameZoneServerInfo serverInfo = (GameZoneServerInfo) parent.getAdapter().getItem(position);
        this.fragment.setModeId(serverInfo.getmServerID());
        this.fragment.setProvinceName(serverInfo.getmServerName());
        // Only a server is chosen here, so any city left from an earlier pick is cleared before
        // submitting.
        this.fragment.setCityName(null);
        this.fragment.submitSelectionFor();
    }
}
