package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.RoomAnnouncementFragment;

/**
 * The back arrow of the first-generation announcement editor: closes the keyboard and goes back
 * without saving.
 */
public class AnnouncementBackListener implements View.OnClickListener {
    final RoomAnnouncementFragment fragment;

    public AnnouncementBackListener(RoomAnnouncementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        RoomAnnouncementFragment.getInputMethodManager(fragment)
                .hideSoftInputFromWindow(RoomAnnouncementFragment.getDescInput(fragment).getWindowToken(), 0);
        RoomAnnouncementFragment.navigateBack(fragment);
    }
}
