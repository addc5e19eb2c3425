package unnamed;

/**
 * Told when the common InputDialogFragment has been closed.
 */
public interface OnInputDismissListener {

    void onDismiss();
}
