package unnamed;

/**
 * Payload of the apk download progress event: the fraction done and the byte counts.
 */
public class DownloadProgressEvent {
    public final int type;
    public final float progress;
    public final int totalSize;
    public final int currentSize;

    public DownloadProgressEvent(int type, float progress, int totalSize, int currentSize) {
        this.type = type;
        this.progress = progress;
        this.totalSize = totalSize;
        this.currentSize = currentSize;
    }
}
