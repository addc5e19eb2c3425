/*
 * When the popup closes, resets the activity's game button image to its default background
 * drawable.
 */
package unnamed;

import android.widget.PopupWindow;

import com.valnetec.common.R;
import com.valnetec.common.room.VoiceRoomActivity;

public class PopupDismissListener3 implements PopupWindow.OnDismissListener {
    final VoiceRoomActivity activity;

    public PopupDismissListener3(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public void onDismiss() {
        this.activity.zhuwanGameBtn.setImageResource(R.drawable.zhuwanyouxi_bg);
    }
}
