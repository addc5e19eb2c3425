/*
 * Click handler that dismisses the bull-room help fragment it was built with, closing it when the
 * attached view is tapped.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.CreateBullRoomHelpFragment;

public class CreateBullRoomHelpClickListener implements View.OnClickListener {
    final CreateBullRoomHelpFragment fragment;

    public CreateBullRoomHelpClickListener(
            CreateBullRoomHelpFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        this.fragment.dismiss();
    }
}
