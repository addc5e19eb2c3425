package unnamed;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.valnetec.coco.activity.ActivityQuickFollowTeams;

/**
 * The "follow teams" section in the header of the forum home's pages: lifting the finger on it
 * opens the quick follow screen.
 */
public class TopicFollowHeaderTouchListener implements View.OnTouchListener {
    final Fragment fragment;

    public TopicFollowHeaderTouchListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            fragment.startActivity(new Intent(fragment.getActivity(), ActivityQuickFollowTeams.class));
        }
        return true;
    }
}
