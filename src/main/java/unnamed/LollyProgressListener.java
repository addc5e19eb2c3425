package unnamed;

/**
 * Progress of the lolly count-down ring: each new value, and the moment it completes.
 */
public interface LollyProgressListener {
    void onProgressChanged(float progress);

    void onProgressComplete();
}
