/*
 * Builds and updates the popup shown while a voice message is recorded. createPopup inflates the
 * layout, caches the icon and hint views, and returns the PopupWindow without showing it. Every
 * other method does nothing unless that popup exists and is showing. dismiss clears the reference,
 * so createPopup must run again before hints or volume updates take effect.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

public class VoiceRecordPopup  {
	private Context context;
    private PopupWindow popup;

    private ImageView volumeIcon;

    private TextView hintText;

    public VoiceRecordPopup(Context context) {
        this.context = context;
    }

    public PopupWindow createPopup() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.voice_record_popup, null);

        volumeIcon = (ImageView) contentView.findViewById(R.id.volume_icon);
        hintText = (TextView) contentView.findViewById(R.id.hint_text);

        popup = PopupHelper.createViewPopup(context, contentView, true);
        return popup;
    }

    /**
     * Shows the volume icon along with text telling the user to slide up to cancel sending.
     */
    public void showCancelHint() {
        if (popup == null || !popup.isShowing()) {
            return;
        }

        volumeIcon.setVisibility(View.VISIBLE);

        hintText.setVisibility(View.VISIBLE);
        hintText.setText("手指上滑，取消发送");
    }

    /**
     * Changes only the text, to release-to-cancel; the icon stays as it was.
     */
    public void showReleaseHint() {
        if (popup == null || !popup.isShowing()) {
            return;
        }

        hintText.setVisibility(View.VISIBLE);
        hintText.setText("松开手指，取消发送");
    }

    public void showTooShortHint() {
        if (popup == null || !popup.isShowing()) {
            return;
        }

        volumeIcon.setVisibility(View.VISIBLE);
        // Replaces the volume icon with mini_loading; a later setVolumeLevel call overwrites it.
        volumeIcon.setImageResource(R.drawable.mini_loading);

        hintText.setVisibility(View.VISIBLE);
        hintText.setText("录音时间过短");
    }

    public void dismiss() {
        if (popup == null || !popup.isShowing()) {
            return;
        }

        popup.dismiss();
        popup = null;
    }

    public void setVolumeLevel(int level) {
        if (popup == null || !popup.isShowing()) {
            return;
        }
        // IconResolver maps the level to a drawable id.
        int resId = IconResolver.getIconRes(level);

        this.volumeIcon.setImageResource(resId);
    }

    public void showCountdown(int seconds) {
        if (popup == null || !popup.isShowing()) {
            return;
        }

        hintText.setVisibility(View.VISIBLE);
        // Formats whole seconds into the countdown text, so 7 shows a seven-second countdown.
        hintText.setText(String.format("倒计时%d秒", seconds));
    }
}
