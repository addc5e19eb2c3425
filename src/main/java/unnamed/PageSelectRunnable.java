package unnamed;

import com.valnetec.coco.ui.dialog.BuyGiftDialogFragment;

/**
 * Runs once the gift pages are laid out: the first gift is selected.
 */
public class PageSelectRunnable implements Runnable {
    final BuyGiftDialogFragment fragment;

    public PageSelectRunnable(BuyGiftDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null && BuyGiftDialogFragment.getSelectedGift(fragment) == null) {
            BuyGiftDialogFragment.selectDefaultGiftFor(fragment);
        }
    }
}
