/*
 * Click handler that opens the new message reminder screen, using the host activity of the
 * settings fragment captured at construction as launch context.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.meset.NewMsgRemindActivity;
import com.valnetec.coco.fragment.meset.SystemSetMainFragment;

public class NewMsgRemindClickListener implements View.OnClickListener {
    final SystemSetMainFragment fragment;
    public NewMsgRemindClickListener(SystemSetMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NewMsgRemindActivity.start(fragment.getActivity());
    }
}
