/*
 * Shows a full-width tip bar, 40dp tall, below an anchor view, with an optional countdown in
 * seconds. showTip adds 40dp to the offset when a parent tip is showing, so the two bars stack.
 * showTipWithOffset shows the window, records the message's hash, sets the text and, for a
 * positive duration, replaces the countdown timer with a new TipCountdownTimer. That timer writes
 * the remaining seconds into countDownView and calls the listener when it finishes. The two
 * constructors differ only in the layout they inflate.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valnetec.common.R;

public class TipPopupWindow extends PopupWindow {
    private View contentView;

    private TextView messageView;
    /**
     * Package-private because TipCountdownTimer updates it on each tick and hides it when
     * finished.
     */
    TextView countDownView;

    /**
     * Only the latest timer is kept. cancelCountdown stops it but leaves the reference in place.
     */
    private TipCountdownTimer countDownTimer;

    // 父级 presenter popup,显示时需要在父级的下面
    private TipPopupWindow parentTip;

    /**
     * Hash of the last message shown, exposed by getTextHash for comparison with another message's
     * hash.
     */
    private int textHash;

    public TipPopupWindow(Context context) {
        super(context);

        setBackgroundDrawable(null);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(DensityUtil.dipToPx(40.0f));

        contentView = LayoutInflater.from(context).inflate(R.layout
                .popup_draw_guess_tip_message, null, false);
        messageView = (TextView) contentView.findViewById(R.id.draw_guess_message_tips);
        countDownView = (TextView) contentView.findViewById(R.id.draw_guess_count_down);

        setContentView(contentView);

        setOutsideTouchable(false);
    }

    /**
     * Inflates the lucky-bag layout. It looks up the same view IDs as the other constructor, so
     * that layout must define both.
     */
    public TipPopupWindow(Context context, boolean isLuckyBag){
        super(context);

        setBackgroundDrawable(null);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(DensityUtil.dipToPx(40.0f));

        contentView= LayoutInflater.from(context).inflate(R.layout.pop_gift_bag_tip_message,null,false);
        messageView = (TextView) contentView.findViewById(R.id.draw_guess_message_tips);
        countDownView = (TextView) contentView.findViewById(R.id.draw_guess_count_down);

        setContentView(contentView);

        setOutsideTouchable(false);
    }

    public void setParentTip(TipPopupWindow parentTip) {
        this.parentTip = parentTip;
    }

    public int getTextHash() {
        return textHash;
    }

    public void showTip(View parent, CharSequence message, long durationInMillis,
                        TipFinishListener listener) {
        // The extra 40dp equals this window's height, so the new tip sits just below a parent tip
        // that is showing.
        if (parentTip != null && parentTip.isShowing()) {
            showTipWithOffset(parent, DensityUtil.dipToPx(40.0f), message, durationInMillis, listener);
        } else {
            showTipWithOffset(parent, 0, message, durationInMillis, listener);
        }
    }

    public void showTipWithOffset(View parent, int yOffset, CharSequence message,
                                  long durationInMillis, TipFinishListener listener) {
        // The window drops below the anchor's bottom edge, shifted down by yOffset pixels.
        super.showAsDropDown(parent, 0, yOffset);
        textHash = message.hashCode();
        messageView.setText(message);

        // A zero or negative duration leaves any running timer and the countdown view's visibility
        // untouched.
        if (durationInMillis > 0) {
            cancelCountdown();
            countDownView.setVisibility(View.VISIBLE);
            // The extra 100ms keeps the first tick on the full second count. With 5000ms the timer
            // runs 5100ms, so the first tick shows 5100/1000 = 5 rather than 4 from a value just
            // under 5000.
            countDownTimer = new TipCountdownTimer(this, durationInMillis + 100, 1000);
            countDownTimer.setFinishListener(listener);
            countDownTimer.start();
        }
    }

    /**
     * Does nothing if no timer was ever started. A cancelled CountDownTimer does not call
     * onFinish, so the listener is not notified.
     */
    public void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


}
