/*
 * Click listener that closes the given about-screen activity by calling finish on it each time its
 * view is tapped.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.AboutHuahuoActivity;

public class AboutFinishListener implements View.OnClickListener {
    final AboutHuahuoActivity activity;

    public AboutFinishListener(AboutHuahuoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
