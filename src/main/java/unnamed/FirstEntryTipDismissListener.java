/*
 * Click handler that dismisses the first-entry room tip it was built with, whichever view is
 * clicked.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.ui.FirstEntryRoomTip;

public class FirstEntryTipDismissListener implements View.OnClickListener {
    final FirstEntryRoomTip tip;
    
    public FirstEntryTipDismissListener(FirstEntryRoomTip tip) {
        this.tip = tip;
    }
    
    @Override
    public void onClick(View view) {
        tip.dismiss();
    }
}
