/*
 * Finishes the lucky-bag opening activity when the close view is clicked, which closes that
 * screen.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.dialog.OpenLuckyBagActivity;

public class OpenLuckyBagCloseClickListener implements View.OnClickListener {
    final OpenLuckyBagActivity activity;

    public OpenLuckyBagCloseClickListener(final OpenLuckyBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
