/*
 * Receives entered text along with a view supplied by the caller.
 */
package unnamed;

import android.view.View;

public interface InputResultListener {
	
	public void onInput(View view, String content);
}
