/*
 * Click handler that finishes the given activity, whichever view was clicked, which closes that
 * screen.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.me.welfare.DialAwardActivity;

public class DialAwardCloseListener implements View.OnClickListener {
    final DialAwardActivity activity;

    public DialAwardCloseListener(DialAwardActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
