/*
 * Closes the lucky-bag list dialog by dismissing its fragment when the view this listener is
 * attached to is clicked.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.dialog.MyLuckyBagFragment;

public class MyLuckyBagCloseClickListener implements View.OnClickListener {
    final MyLuckyBagFragment fragment;

    public MyLuckyBagCloseClickListener(final MyLuckyBagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
