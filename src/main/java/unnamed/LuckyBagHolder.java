/*
 * View references for one lucky-bag row, found once at inflation and reused whenever the row is
 * recycled.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class LuckyBagHolder {
    public ImageView headImage;
    public TextView nameText;
    public TextView tipText;
    public TextView timeText;
    public LinearLayout giftContainer;
}
