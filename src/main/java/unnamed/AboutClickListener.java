/*
 * Click handler that opens the about screen, passing the host activity of the settings fragment it
 * was built with as the launch context.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.AboutHuahuoActivity;
import com.valnetec.coco.fragment.meset.SystemSetMainFragment;

public class AboutClickListener implements View.OnClickListener {
    final SystemSetMainFragment fragment;

    public AboutClickListener(SystemSetMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AboutHuahuoActivity.start(this.fragment.getActivity());
    }
}
