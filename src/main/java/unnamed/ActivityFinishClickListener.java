/*
 * Click handler that closes its activity by calling finish on it for every click, whatever the
 * view.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.base.BaseActivity;

public  class ActivityFinishClickListener implements View.OnClickListener {
	   final BaseActivity activity;
	   public ActivityFinishClickListener(BaseActivity activity) {
		   this.activity = activity;
	   }
@Override
public void onClick(View v) {
	activity.finish();
}
}
