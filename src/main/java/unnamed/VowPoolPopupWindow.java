/*
 * Popup that shows a target user's avatar, name and vow pool progress, and keeps them live while
 * it is open. The constructor fills the views from its arguments and registers a listener for vow
 * pool change events. On dismiss, an internal listener unregisters it and then calls the caller's
 * listener. The overridden setOnDismissListener only stores the caller's listener, so the internal
 * hook installed through super stays in place.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valnetec.common.R;

public class VowPoolPopupWindow extends PopupWindow {

    TextView progressText;
    TextView fullCountText;
    ProgressBar progressBar;
    /**
     * Built with the popup so that the same instance is registered in the constructor and
     * unregistered on dismiss. A different instance would not be removed.
     */
    EventListener<VowPoolInfo> vowPoolListener = new VowPoolChangeListener(this);
    private final int fullCount;
    final int targetUid;
    PopupWindow.OnDismissListener dismissListener;

    public VowPoolPopupWindow(Context context,
                              int pTargetUid,
                              String pSmallAvatarUrl,
                              String pTargetName,
                              int pCurrSize,
                              int pPoolSize,
                              int pFullCount,
                              String pRuleLink) {
        super(context);

        targetUid = pTargetUid;
        fullCount = pFullCount;

        // A transparent background, together with outside touch and focus enabled, lets a touch
        // outside the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        setWidth(context.getResources().getDimensionPixelSize(R.dimen.vow_pool_popup_width));
        setHeight(context.getResources().getDimensionPixelSize(R.dimen.vow_pool_popup_height));
        final View contentView = LayoutInflater.from(context).inflate(R.layout.popup_vow_pool_layout, null);
        setContentView(contentView);
        ImageView headImage = contentView.findViewById(R.id.vow_pool_head_image);
        TextView roomMasterNameText = contentView.findViewById(R.id.vow_pool_room_master_name);
        progressBar = contentView.findViewById(R.id.vow_pool_progress_bar);
        progressText = contentView.findViewById(R.id.vow_pool_progress_text);
        fullCountText = contentView.findViewById(R.id.vow_pool_full_count_text);

        contentView.findViewById(R.id.vow_pool_bottom_mask).setOnClickListener(new VowPoolRuleClickListener(this, pRuleLink, context));
        ImageLoadHelper.displayThumbnail(pSmallAvatarUrl, headImage, R.drawable.head_unkonw_r);
        roomMasterNameText.setText(pTargetName);
        // A pool size of zero or less falls back to 100 so the bar's max stays positive. For
        // example, size 0 with current 20 shows "20/100".
        if (pPoolSize <= 0) {
            pPoolSize = 100;
        }
        progressBar.setMax(pPoolSize);
        progressBar.setProgress(pCurrSize);
        progressText.setText(String.format("%s/%s", pCurrSize, pPoolSize));
        fullCountText.setText(String.format("已满%s次", pFullCount));

        // This key must match the one VowPoolDismissListener uses to unregister, or the listener
        // would stay registered after dismiss.
        EventManager.getInstance().register("TYPE_NOTIFY_VOW_POOL_CHANGED.VoiceTeamEvent.com.coco.core.manager.event", vowPoolListener);
        super.setOnDismissListener(new VowPoolDismissListener(this));
    }

    /**
     * Stores the caller's listener instead of replacing the internal one. VowPoolDismissListener
     * calls it after unregistering.
     */
    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        dismissListener = onDismissListener;
    }
}
