/*
 * Click handler that closes the lucky-bag sending activity by finishing it, with no request sent
 * and no result returned.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.dialog.SendLuckyBagActivity;

public class LuckyBagCloseClick implements View.OnClickListener {
    final SendLuckyBagActivity activity;

    public LuckyBagCloseClick(SendLuckyBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
