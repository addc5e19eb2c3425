/*
 * Finishes the lucky-bag opening activity when the back view is clicked, which closes that screen.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.dialog.OpenLuckyBagActivity;

public class OpenLuckyBagBackClickListener implements View.OnClickListener {
    final OpenLuckyBagActivity activity;

    public OpenLuckyBagBackClickListener(final OpenLuckyBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
