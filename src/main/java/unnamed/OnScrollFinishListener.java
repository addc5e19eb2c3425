package unnamed;

/**
 * Told when a ScrollAnimator has reached its target position.
 */
public interface OnScrollFinishListener {

    void onScrollFinished();
}
