/*
 * ContactChangeListener whose onFinished ignores the id and the result and asks MyGameActivity to
 * reload its games.
 */
package unnamed;

import com.valnetec.coco.activity.MyGameActivity;

public class MyGameFinishCallback implements ContactChangeListener {
	
	final MyGameActivity activity;

	public MyGameFinishCallback(MyGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinished(int id, String result) {
		MyGameActivity.reloadGames(activity);
	}

}
