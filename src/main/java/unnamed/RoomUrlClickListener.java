/*
 * Click listener that joins the room given by a URL and an index, both fixed at construction,
 * using the default join helper.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.HotRoomFragment;

/**
 * Joins a room via URL on click.
 */
public class RoomUrlClickListener implements View.OnClickListener {

    final HotRoomFragment fragment;
    final String url;
    final int index;

    public RoomUrlClickListener(HotRoomFragment fragment, String url, int index) {
        this.fragment = fragment;
        this.url = url;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        RoomJoinHelper2.joinRoomDefault(fragment.getActivity(), url, index);
    }
}
