/*
 * Holds a recharge row's time and description views, stored as the row's tag.
 */
package unnamed;

import android.widget.TextView;

 class RechargeViewHolder2 {
    public TextView timeText;
    public TextView descriptionText;

    RechargeViewHolder2(RechargeRecordAdapter2 adapter) {
        this.adapter = adapter;
    }

    final RechargeRecordAdapter2 adapter;
}
