package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.ReBuyGiftDialogFragment;

/**
 * Closes the re-buy offer when the area around it is tapped.
 */
public class ReBuyDismissListener implements View.OnClickListener {
    final ReBuyGiftDialogFragment fragment;

    public ReBuyDismissListener(ReBuyGiftDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
