package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.coco.ui.dialog.BuyGiftDialogFragment;

/**
 * The first-charge offer text (client config "首充") for a user who never recharged: shown as the
 * gift dialog's hint.
 */
public class FirstChargeCallback extends ResultCallback3<String> {
    final BuyGiftDialogFragment fragment;

    public FirstChargeCallback(BuyGiftDialogFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, String text) {
        if (code != 0 || TextUtils.isEmpty(text) || fragment.getActivity() == null) {
            return;
        }
        BuyGiftDialogFragment.getHintView(fragment).setText(text);
        BuyGiftDialogFragment.getHintView(fragment).setVisibility(View.VISIBLE);
    }
}
