/*
 * Click handler that opens a new MyLuckyBagFragment through the popup's fragment manager under the
 * "MyLuckyBagFragment" tag, then dismisses the popup.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.dialog.LuckyBagPopupWindow;
import com.valnetec.common.room.dialog.MyLuckyBagFragment;

public class LuckyBagMyBagListener implements View.OnClickListener {
    final LuckyBagPopupWindow window;

    public LuckyBagMyBagListener(LuckyBagPopupWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        MyLuckyBagFragment myBagFrag = new MyLuckyBagFragment();
        myBagFrag.show(window.getFragmentManager(), "MyLuckyBagFragment");
        window.dismiss();
    }
}
