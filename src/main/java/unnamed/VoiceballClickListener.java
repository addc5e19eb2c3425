/*
 * Click handler that starts SetVoiceballActivity from the settings fragment's host activity, which
 * is read when clicked rather than at construction.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.meset.SetVoiceballActivity;
import com.valnetec.coco.fragment.meset.SystemSetMainFragment;

public class VoiceballClickListener implements View.OnClickListener {
    final SystemSetMainFragment fragment;

    public VoiceballClickListener(SystemSetMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SetVoiceballActivity.start(fragment.getActivity());
    }
}
