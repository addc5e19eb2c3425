package unnamed;

import com.valnetec.coco.voice.fragment.ReBuyGiftDialogFragment;

/**
 * Ticks the first-generation room's rebuy countdown once per second and closes the dialog when it
 * reaches zero.
 */
public class VoiceReBuyCountdownTask implements Runnable {
    final ReBuyGiftDialogFragment fragment;

    public VoiceReBuyCountdownTask(ReBuyGiftDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Stops without rescheduling once the view is gone or the fragment is detached.
        if (ReBuyGiftDialogFragment.getCountdownView(fragment) == null || fragment.getActivity() == null) {
            return;
        }
        ReBuyGiftDialogFragment.decrementCountdown(fragment);
        if (ReBuyGiftDialogFragment.getCountdown(fragment) > 0) {
            ReBuyGiftDialogFragment.getCountdownView(fragment).setText(fragment.getString(com.valnetec.coco.R.string.resend_gift_hint,
                    ReBuyGiftDialogFragment.getCountdown(fragment)));
            ReBuyGiftDialogFragment.getCountdownView(fragment).postDelayed(ReBuyGiftDialogFragment.getCountdownTask(fragment), 1000);
        } else {
            fragment.dismiss();
        }
    }
}
