/*
 * Click handler for the game record screen's back button: finishing the activity closes the
 * screen.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.me.MyGameDetailActivity;

/** Back in the game record screen's title bar. */
public class MyGameDetailBackClickListener implements View.OnClickListener {
    final MyGameDetailActivity activity;

    public MyGameDetailBackClickListener(MyGameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
