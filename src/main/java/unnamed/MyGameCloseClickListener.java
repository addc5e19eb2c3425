/*
 * Click handler that closes MyGameActivity by calling finish on the stored activity; it keeps no
 * other state.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.MyGameActivity;

public class MyGameCloseClickListener implements View.OnClickListener {
	
	final MyGameActivity activity;

	public MyGameCloseClickListener(MyGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
