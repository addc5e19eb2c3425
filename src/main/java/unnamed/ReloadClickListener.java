/*
 * Click listener that holds a WebViewActivity directly and reloads it on every click.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.activity.WebViewActivity;

public class ReloadClickListener implements View.OnClickListener {

	final WebViewActivity activity;

	public ReloadClickListener(final WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.reload();
	}

}
