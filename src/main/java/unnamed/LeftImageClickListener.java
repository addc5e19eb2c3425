package unnamed;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * The title bar's left (back) image: goes back as the back key does, so a screen that asks before
 * leaving still asks.
 */
public class LeftImageClickListener implements View.OnClickListener {
    final Activity activity;
    final Fragment fragment;

    public LeftImageClickListener(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public LeftImageClickListener(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Activity host = fragment != null ? fragment.getActivity() : activity;
        if (host != null) {
            host.onBackPressed();
        }
    }
}
