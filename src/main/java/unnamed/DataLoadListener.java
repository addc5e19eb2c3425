package unnamed;

/**
 * Told that a screen's data should be loaded again.
 */
public interface DataLoadListener {
    void onLoad();
}
