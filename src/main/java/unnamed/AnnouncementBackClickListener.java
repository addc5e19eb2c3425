/*
 * Hides the soft keyboard opened for the announcement title field, then sends the host activity a
 * back press to leave the editor.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.RoomAnnouncementFragment;

public class AnnouncementBackClickListener implements View.OnClickListener {
    final RoomAnnouncementFragment fragment;

    public AnnouncementBackClickListener(RoomAnnouncementFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        // The title field's window token picks the window whose keyboard is hidden; flag 0 adds no
        // extra hide conditions.
        fragment.inputMethodManager.hideSoftInputFromWindow(RoomAnnouncementFragment.getTitleText(fragment).getWindowToken(), 0);
        fragment.getActivity().onBackPressed();
    }
}
