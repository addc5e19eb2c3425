package unnamed;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * The back arrow of a title bar: closes the screen of the host (an activity, or a fragment's
 * activity).
 */
public class TitleLeftClickListener implements View.OnClickListener {
    final Object host;

    public TitleLeftClickListener(Object host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Activity activity = host instanceof Activity ? (Activity) host
                : host instanceof Fragment ? ((Fragment) host).getActivity() : null;
        if (activity != null) {
            activity.finish();
        }
    }
}
