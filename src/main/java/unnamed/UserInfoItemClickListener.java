/*
 * Forwards a click on a gift list item to the dialog's listener, passing the dialog, the gift
 * adapter's item at the clicked position and the seat uid.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.common.game.wolf.WolfUserInfoDialog;

// 用户信息项点击监听器
public class UserInfoItemClickListener implements AdapterView.OnItemClickListener {

    final WolfUserInfoDialog dialog;


    public UserInfoItemClickListener(
            WolfUserInfoDialog wolfUserInfoDialog
    ) {
        this.dialog = wolfUserInfoDialog;
    }

    @Override
    public void onItemClick(
            AdapterView<?> adapterView,
            View view,
            int i,
            long j
    ) {
        // Clicks are dropped when the dialog has no listener. The row id argument is not used.
        if (WolfUserInfoDialog.getListener(this.dialog) != null) {
            WolfUserInfoDialog.getListener(this.dialog)
                    .onItemSelected(
                            this.dialog,
                            WolfUserInfoDialog.getGiftAdapter(this.dialog)
                                    .getItem(i),
                            WolfUserInfoDialog.getSeatUid(this.dialog)
                    );
        }
    }

}
