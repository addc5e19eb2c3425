/*
 * On click, toggles following of the fragment's current user. It reads the room id from MainApi
 * settings and branches on the fragment's followed flag: exportReport is called to unfollow with
 * UnfollowResultCallback, or fetchReportByName to follow with FollowResultCallback. Each callback
 * then updates the follow state.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.RoomRadioHeadFragment;

public class FollowClickListener implements View.OnClickListener {
    final RoomRadioHeadFragment fragment;

    public FollowClickListener(RoomRadioHeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // When getCurrentUid returns -1 the click does nothing and no request is sent.
        if (RoomRadioHeadFragment.getCurrentUid(this.fragment) != -1) {
            String rid = ServiceLocator2.get(MainApi.class).getSettings().getRid();
            // The followed flag is read at click time, so the branch reflects the state the last
            // callback set.
            if (RoomRadioHeadFragment.isFollowed(this.fragment)) {
                ServiceLocator2.get(ReportApi.class).exportReport(RoomRadioHeadFragment.getCurrentUid(this.fragment), rid, new UnfollowResultCallback(this, this.fragment));
            } else {
                ServiceLocator2.get(ReportApi.class).fetchReportByName(RoomRadioHeadFragment.getCurrentUid(this.fragment), rid, new FollowResultCallback(this, this.fragment));
            }
        }
    }
}
