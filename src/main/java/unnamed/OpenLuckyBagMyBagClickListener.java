/*
 * Shows the lucky-bag list dialog over the opening activity, using its support fragment manager
 * and the tag "MyLuckyBagFragment". Each click creates and shows a new instance.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.dialog.MyLuckyBagFragment;
import com.valnetec.common.room.dialog.OpenLuckyBagActivity;

public class OpenLuckyBagMyBagClickListener implements View.OnClickListener {
    final OpenLuckyBagActivity activity;

    public OpenLuckyBagMyBagClickListener(final OpenLuckyBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyLuckyBagFragment fmailt = new MyLuckyBagFragment();
        fmailt.show(activity.getSupportFragmentManager(), "MyLuckyBagFragment");
    }
}
