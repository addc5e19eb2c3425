package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.ReBuyGiftDialogFragment;

/**
 * Closes the re-buy offer when its countdown is tapped.
 */
public class ReBuyCloseListener implements View.OnClickListener {
    final ReBuyGiftDialogFragment fragment;

    public ReBuyCloseListener(ReBuyGiftDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
