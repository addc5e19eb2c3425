package unnamed;

/**
 * Progress of a LollyProgressView: each new value, and the moment it reaches its maximum.
 */
public interface ProgressListener2 {
    void onProgressChanged(float progress);

    void onProgressComplete();
}
