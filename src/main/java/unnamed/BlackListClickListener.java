/*
 * Click handler that opens the blacklist screen, using the host activity of the settings fragment
 * captured at construction as the launch context.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.meset.BlackListActivity;
import com.valnetec.coco.fragment.meset.SystemSetMainFragment;

public class BlackListClickListener implements View.OnClickListener {
    final SystemSetMainFragment fragment;

    public BlackListClickListener(SystemSetMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        BlackListActivity.launch(this.fragment.getActivity());
    }
}
