/*
 * Sends a back press to the activity hosting MyFindFragment, so the activity's own back handling
 * decides what closes.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.valnetec.coco.fragment.find.MyFindFragment;

public class MyFindBackClickListener implements View.OnClickListener {

    final MyFindFragment fragment;

    public MyFindBackClickListener(MyFindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The activity is fetched at click time, so the fragment must still be attached.
        final Activity activity = fragment.getActivity();
        activity.onBackPressed();
    }
}
