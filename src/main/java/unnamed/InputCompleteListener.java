package unnamed;

/**
 * Told the confirmed text of the coco InputDialogFragment.
 */
public interface InputCompleteListener {

    void onComplete(String content);
}
