package unnamed;

/**
 * Told when a timed tip's countdown ends.
 */
public interface TipFinishListener {
    void onFinish();
}
