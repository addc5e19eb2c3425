/*
 * Click handler that opens the privacy settings screen, with the host activity of the settings
 * fragment captured at construction as launch context.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.meset.PrivacySetActivity;
import com.valnetec.coco.fragment.meset.SystemSetMainFragment;

public class PrivacyClickListener implements View.OnClickListener {
    final SystemSetMainFragment fragment;

    public PrivacyClickListener(SystemSetMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        PrivacySetActivity.start(this.fragment.getActivity());
    }
}
