/*
 * Caches the six views of one ProxyRechargeAdapter row; the adapter stores it as the row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class ProxyRechargeViewHolder {
    ImageView avatar;
    TextView title;
    TextView subtitle;
    TextView tag;
    TextView statusText;
    TextView unreadCount;

    ProxyRechargeViewHolder() {}
}
