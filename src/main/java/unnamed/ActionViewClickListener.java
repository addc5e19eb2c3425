package unnamed;

import android.view.View;

import com.valnetec.coco.activity.BaseActivity;

/**
 * The title bar's back view closes the screen as the back key does.
 */
public class ActionViewClickListener implements View.OnClickListener {
    final BaseActivity activity;

    public ActionViewClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideSoftInput();
        activity.onBackPressed();
    }
}
