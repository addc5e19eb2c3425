package unnamed;

import android.view.View;

import com.valnetec.coco.activity.BaseActivity;

/**
 * Confirms the notice that the user's clan is gone: a clan screen in front closes.
 */
public class KickClanDialogListener implements View.OnClickListener {
    final BaseActivity activity;

    public KickClanDialogListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.getClass().getName().startsWith("com.valnetec.coco.clan.")) {
            activity.finish();
        }
    }
}
