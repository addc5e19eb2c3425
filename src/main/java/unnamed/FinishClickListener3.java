/*
 * Click listener that closes the SdkMainActivity it was built with, calling finish on every click.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.activity.SdkMainActivity;

public class FinishClickListener3 implements View.OnClickListener {

	final SdkMainActivity activity;

	public FinishClickListener3(final SdkMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
