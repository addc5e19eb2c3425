package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * This listener closes the screen it belongs to (the member list, a team, a clan space...).
 */
public class BackClickListener implements View.OnClickListener {
    final Activity activity;

    public BackClickListener(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
