/*
 * Click handler that finishes the activity it was given on every click, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.base.BaseActivity;

public  class ActivityCloseClickListener implements View.OnClickListener {
	   final BaseActivity activity;
	   public ActivityCloseClickListener(BaseActivity activity) {
		   this.activity = activity;
	   }
@Override
public void onClick(View v) {
	activity.finish();

}
}
