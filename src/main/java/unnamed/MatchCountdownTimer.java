/*
 * Countdown for the matching dialog. Each tick rewrites the dialog's status text with the
 * remaining whole seconds, and when time runs out the dialog is switched to its matched state.
 */
package unnamed;

import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.valnetec.coco.platform.wolf.GameMatchingDialogFragment;

public class MatchCountdownTimer extends CountDownTimer {
    final  GameMatchingDialogFragment fragment;

    public MatchCountdownTimer(GameMatchingDialogFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    public void onFinish()
    {
        GameMatchingDialogFragment.showMatchedState(fragment);
    }

    public void onTick(long millisUntilFinished)
    {
        // The text is rebuilt on every tick, for example 倒计时: 4 s.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("倒计时: ");

        // Integer division truncates, so 4999 ms remaining shows as 4. Only the digits are
        // colored, from a resource.
        SpannableString seconds = new SpannableString(String.valueOf(millisUntilFinished / 1000L));
        seconds.setSpan(
                new ForegroundColorSpan(fragment.getResources().getColor(2131362085)), 0, seconds.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        builder.append(seconds);
        builder.append(" s");

        GameMatchingDialogFragment.getStatusText(fragment).setText(builder);
    }
}
