package unnamed;

import android.view.View;

import com.valnetec.coco.activity.BaseActivity;

/**
 * The title bar's left image closes the screen as the back key does.
 */
public class TitleBackClickListener implements View.OnClickListener {
    final BaseActivity activity;

    public TitleBackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideSoftInput();
        activity.onBackPressed();
    }
}
